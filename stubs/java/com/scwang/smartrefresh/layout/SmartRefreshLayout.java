// Stand-in for SmartRefreshLayout 1.x's layout (com.scwang.smartrefresh.layout), which is not
// served: the served SmartRefreshLayout (com.scwang.smart.refresh.layout) does the pulling,
// refreshing and loading; the 1.x names come from refresh.RefreshHandle.
// The default header and footer creators are the served static setters.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import refresh.RefreshHandle;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements RefreshHandle {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
