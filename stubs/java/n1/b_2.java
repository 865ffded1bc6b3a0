// Stand-in for SmartRefreshLayout 1.x's `OnLoadMoreListener` under the obfuscated name the code
// uses (n1.b_2): c = onLoadMore. It is the served OnLoadMoreListener.
package n1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import j1.i_2;

public interface b_2 extends OnLoadMoreListener {

    void c(i_2 layout);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        c((i_2) layout);
    }
}
