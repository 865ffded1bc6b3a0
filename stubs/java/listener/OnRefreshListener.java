// Stand-in for SmartRefreshLayout 1.x's `OnLoadMoreListener` under another name the code uses
// (listener.OnRefreshListener, whose one method is onLoadMore); the same type as
// listener.LoadMoreListener.
package listener;

public interface OnRefreshListener extends LoadMoreListener {
}
