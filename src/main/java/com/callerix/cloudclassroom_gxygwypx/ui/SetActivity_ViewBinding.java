/*
 * Butter Knife binding for SetActivity. The constructor assigns the four view fields from the
 * inflated layout and attaches a debouncing click listener to each of the six clickable views.
 * Every listener forwards to SetActivity.onViewClicked, which tells the views apart by id. The
 * clickable views are kept in fields so unbind can detach their listeners; unbind then nulls the
 * target's view fields and finishes with the base class's unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which uses null here to detect a second unbind call.
     */
    public SetActivity target;

    /**
     * Held only so unbind can remove the listener set in the constructor.
     */
    public View backView;
    public View changePwView;
    public View definitionView;
    public View clearCacheView;
    public View signoutView;
    public View aboutView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View view) {
        super(target, view);
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitleBar = Utils.findRequiredViewAsType(view, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tbMobile = Utils.findRequiredViewAsType(view, R.id.tb_mobile, "field 'tbMobile'", ToggleButton.class);
        target.tvDefinition = Utils.findRequiredViewAsType(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(view, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        View view1;
        // A single local is reused for each clickable view. Every listener calls the same
        // onViewClicked, so a new clickable id needs a block here and a case in that switch.
        view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view1;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // double tap does not open a screen twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.rl_change_pw, "method 'onViewClicked'");
        this.changePwView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.rl_definition, "method 'onViewClicked'");
        this.definitionView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.rl_clear_cache, "method 'onViewClicked'");
        this.clearCacheView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_signout, "method 'onViewClicked'");
        this.signoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.rl_about, "method 'onViewClicked'");
        this.aboutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) {
            // Unbinding twice is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so any later unbind hits the check above.
        this.target = null;
        target.tvTitleBar = null;
        target.tbMobile = null;
        target.tvDefinition = null;
        target.tvCacheSize = null;
        // Each listener is removed before its field is nulled, since the field is this class's
        // only handle on that view.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.changePwView.setOnClickListener(null);
        this.changePwView = null;
        this.definitionView.setOnClickListener(null);
        this.definitionView = null;
        this.clearCacheView.setOnClickListener(null);
        this.clearCacheView = null;
        this.signoutView.setOnClickListener(null);
        this.signoutView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        // The base class is unbound last, after this class has released its own references.
        super.unbind();
    }
}
