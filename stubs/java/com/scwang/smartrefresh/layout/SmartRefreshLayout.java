// Stand-in for SmartRefreshLayout 1.x's layout (com.scwang.smartrefresh.layout), which is not
// served: the served SmartRefreshLayout (com.scwang.smart.refresh.layout) does the pulling,
// refreshing and loading.
// The default header and footer creators are the served static setters.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
