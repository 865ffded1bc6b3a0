// Stand-in for SmartRefreshLayout 1.x's `RefreshLayout` under the obfuscated name the code uses
// (j1.i_2). It is the served SmartRefreshLayout RefreshLayout; the obfuscated members hand on to
// it: P = setEnableLoadMore, R = setEnableRefresh, m = setOnRefreshListener,
// c = setOnLoadMoreListener, f = finishRefresh(int), j = finishLoadMore(int), b = finishLoadMore(),
// i = setPrimaryColorsId.
package j1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface i_2 extends RefreshLayout {

    default i_2 P(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    default i_2 R(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    default i_2 m(OnRefreshListener listener) {
        setOnRefreshListener(listener);
        return this;
    }

    default i_2 c(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
        return this;
    }

    default i_2 f(int delayed) {
        finishRefresh(delayed);
        return this;
    }

    default i_2 j(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    default i_2 b() {
        finishLoadMore();
        return this;
    }

    default i_2 i(int... colorIds) {
        setPrimaryColorsId(colorIds);
        return this;
    }
}
