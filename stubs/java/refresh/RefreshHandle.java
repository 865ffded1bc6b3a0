// Stand-in for SmartRefreshLayout 1.x's `RefreshLayout` under the third name the code uses
// (refresh.RefreshHandle); the same type as j1.i_2. finishLoad ends a load-more.
package refresh;

public interface RefreshHandle extends j1.RefreshHandle {

    default RefreshHandle finishLoad() {
        finishLoadMore();
        return this;
    }
}
