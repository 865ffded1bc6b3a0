/*
 * Finds a ScheduleActivity's date label, week label and list in the given root view and stores
 * them in the activity's fields. Clicks on iv_back, iv_right, tv_before and tv_after all go to one
 * onViewClicked(View) handler, which has to tell them apart by the view it receives. unbind
 * reverses this: it detaches the listeners, clears every field and then lets the base binding
 * clear its part, and a second call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept only so unbind can clear the activity's fields; null here means the bindings were
     * already released.
     */
    public ScheduleActivity target;

    /**
     * The four click views are held so unbind can remove their listeners.
     */
    public View viewIvBack;

    public View viewIvRight;

    public View viewTvBefore;

    public View viewTvAfter;

    @UiThread
    public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
        // The base constructor runs before any lookup below.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the member in that error.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap gives one handler call.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvRight = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewIvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvBefore = Utils.findRequiredView(source, R.id.tv_before, "method 'onViewClicked'");
        viewTvBefore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvAfter = Utils.findRequiredView(source, R.id.tv_after, "method 'onViewClicked'");
        viewTvAfter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleActivity target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDate = null;
        target.tvWeek = null;
        target.recyclerView = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvBefore.setOnClickListener(null);
        viewTvBefore = null;
        viewTvAfter.setOnClickListener(null);
        viewTvAfter = null;

        super.unbind();
    }
}
