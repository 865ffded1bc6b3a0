// Stand-in for SmartRefreshLayout 1.x's `OnRefreshListener` under the name the code uses
// (listener.OnRefreshListener2), taking the handle as refresh.RefreshHandle. It is the served
// OnRefreshListener.
package listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import refresh.RefreshHandle;

public interface OnRefreshListener2 extends OnRefreshListener {

    void onRefresh(RefreshHandle handle);

    @Override
    default void onRefresh(RefreshLayout layout) {
        onRefresh((RefreshHandle) layout);
    }
}
