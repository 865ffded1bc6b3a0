// Stand-in for SmartRefreshLayout 1.x's `OnLoadMoreListener` under another name the code uses
// (listener.LoadListener): onLoad = onLoadMore. It is the served OnLoadMoreListener.
package listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import refresh.RefreshHandle;

public interface LoadListener extends OnLoadMoreListener {

    void onLoad(RefreshHandle handle);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onLoad((RefreshHandle) layout);
    }
}
