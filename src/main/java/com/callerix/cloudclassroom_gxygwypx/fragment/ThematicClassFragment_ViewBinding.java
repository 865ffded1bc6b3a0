/*
 * Looks up the tab bar and the class list by id when the fragment's view is bound and stores them
 * in the fragment. unbind clears those fields once and then lets the base binding clear its own,
 * throwing if called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;

/**
 * @desc: 我的班级
 */
public class ThematicClassFragment_ViewBinding extends BaseFragment_ViewBinding {
    public ThematicClassFragment target;

    @UiThread
    public ThematicClassFragment_ViewBinding(ThematicClassFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ThematicClassFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeat unbind is caught by the check above.
        this.target = null;

        target.tlTopIndicator = null;
        target.recyclerView = null;

        super.unbind();
    }
}
