// Stand-in for SmartRefreshLayout 1.x's `OnRefreshListener` under another name the code uses
// (listener.RefreshCallback); the same type as listener.OnRefreshListener2.
package listener;

public interface RefreshCallback extends OnRefreshListener2 {
}
