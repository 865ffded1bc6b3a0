// Stand-in for SmartRefreshLayout 1.x's `RefreshLayout` under the third name the code uses
// (refresh.RefreshHandle); it is the served RefreshLayout. finishLoad ends a load-more.
package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshHandle extends RefreshLayout {

    default RefreshHandle finishLoad() {
        finishLoadMore();
        return this;
    }
}
