// Stand-in for SmartRefreshLayout 1.x's `OnLoadMoreListener` under the name the code uses
// (listener.LoadMoreListener), taking the handle as refresh.RefreshHandle. It is the served
// OnLoadMoreListener.
package listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import refresh.RefreshHandle;

public interface LoadMoreListener extends OnLoadMoreListener {

    void onLoadMore(RefreshHandle handle);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onLoadMore((RefreshHandle) layout);
    }
}
