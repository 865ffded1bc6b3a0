// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter, which is not served: the served classic
// footer (com.scwang.smart.refresh.footer) as a j1.e_2. t = setDrawableSize (dp).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import j1.e_2;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements e_2 {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter t(int sizeDp) {
        setDrawableSize(sizeDp);
        return this;
    }
}
