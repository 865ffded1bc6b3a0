// Stand-in for a SmartRefreshLayout 1.x listener under the name the code uses
// (listener.RefreshListener): its one method is onRefresh, and the code hands it to
// setOnLoadMoreListener (c), so it is the served OnLoadMoreListener.
package listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import refresh.RefreshHandle;

public interface RefreshListener extends OnLoadMoreListener {

    void onRefresh(RefreshHandle handle);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onRefresh((RefreshHandle) layout);
    }
}
