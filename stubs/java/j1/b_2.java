// Stand-in for SmartRefreshLayout 1.x's `DefaultRefreshHeaderCreator` under the obfuscated name the
// code uses (j1.b_2): a = createRefreshHeader. It is the served creator.
package j1;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public interface b_2 extends DefaultRefreshHeaderCreator {

    f_2 a(Context context, i_2 layout);

    @Override
    default RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return a(context, (i_2) layout);
    }
}
