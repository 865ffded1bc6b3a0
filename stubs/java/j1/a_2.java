// Stand-in for SmartRefreshLayout 1.x's `DefaultRefreshFooterCreator` under the obfuscated name the
// code uses (j1.a_2): a = createRefreshFooter. It is the served creator.
package j1;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

public interface a_2 extends DefaultRefreshFooterCreator {

    e_2 a(Context context, i_2 layout);

    @Override
    default RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return a(context, (i_2) layout);
    }
}
