// Stand-in for SmartRefreshLayout 1.x's `OnRefreshListener` under another name the code uses
// (n1.OnRefreshListener2), taking the handle as j1.RefreshHandle. It is the served
// OnRefreshListener.
package n1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import j1.RefreshHandle;

public interface OnRefreshListener2 extends OnRefreshListener {

    void onRefresh(RefreshHandle handle);

    @Override
    default void onRefresh(RefreshLayout layout) {
        onRefresh((RefreshHandle) layout);
    }
}
