// Stand-in for SmartRefreshLayout 1.x's `OnRefreshListener` under the obfuscated name the code uses
// (n1.d_2): b = onRefresh. It is the served OnRefreshListener.
package n1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import j1.i_2;

public interface d_2 extends OnRefreshListener {

    void b(i_2 layout);

    @Override
    default void onRefresh(RefreshLayout layout) {
        b((i_2) layout);
    }
}
