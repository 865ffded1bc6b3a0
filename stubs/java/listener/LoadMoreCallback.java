// Stand-in for SmartRefreshLayout 1.x's `OnLoadMoreListener` under another name the code uses
// (listener.LoadMoreCallback); the same type as listener.LoadMoreListener.
package listener;

public interface LoadMoreCallback extends LoadMoreListener {
}
