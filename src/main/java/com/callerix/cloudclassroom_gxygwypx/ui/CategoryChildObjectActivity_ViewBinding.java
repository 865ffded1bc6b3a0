/*
 * Binds CategoryChildObjectActivity's list, refresh and filter-tab views into its fields, and
 * wires every clickable id to a debounced listener that forwards to onViewClicked. The superclass
 * constructor runs first and fills the optional title-bar fields. This constructor then requires
 * each of its own ids, so a layout missing any of them fails at bind time. The clickable views are
 * kept in the view* fields so unbind can detach their listeners. unbind ends by calling the
 * superclass unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CategoryChildObjectActivity's views and sends the clicks of its @OnClick ids (back, the
 * three filter tabs with their labels, and the right icon) to onViewClicked.
 */
public class CategoryChildObjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * A second reference to the same activity, separate from the superclass's target field. This
     * class's unbind checks and clears this one; the superclass's unbind clears its own.
     */
    public CategoryChildObjectActivity target;

    /**
     * Kept only to remove click listeners in unbind. iv_back and iv_right get no activity field
     * here, so viewBack and viewRight are this binding's only references to them.
     */
    public View viewTvA;
    public View viewTvB;
    public View viewTvC;
    public View viewRlTabB;
    public View viewRlTabA;
    public View viewRlTabC;
    public View viewBack;
    public View viewRight;

    @UiThread
    public CategoryChildObjectActivity_ViewBinding(final CategoryChildObjectActivity target, View source) {
        // Binds the title-bar fields through the superclass's optional lookups before this class's
        // required ones.
        super(target, source);

        this.target = target;

        // Reused for each clickable id: the view is found once, cast into its field, remembered
        // for unbind, then given its listener.
        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'recyclerViewCourse'", RecyclerView.class);
        // The description string only shapes the exception message thrown when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
        target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
        viewTvA = view;
        // Each listener passes on the clicked view, so onViewClicked can branch on its id. The
        // debouncing base drops clicks that follow too quickly on one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
        target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
        viewTvB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'onViewClicked'");
        target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
        viewTvC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The split views are plain View fields, so no cast is needed.
        target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
        target.splitViewBC = Utils.findRequiredView(source, R.id.split_viewBC, "field 'splitViewBC'");
        view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'rlTabB' and method 'onViewClicked'");
        target.rlTabB = Utils.castView(view, R.id.rl_tabB, "field 'rlTabB'", RelativeLayout.class);
        viewRlTabB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'rlTabA' and method 'onViewClicked'");
        target.rlTabA = Utils.castView(view, R.id.rl_tabA, "field 'rlTabA'", RelativeLayout.class);
        viewRlTabA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tabC, "field 'rlTabC' and method 'onViewClicked'");
        target.rlTabC = Utils.castView(view, R.id.rl_tabC, "field 'rlTabC'", RelativeLayout.class);
        viewRlTabC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        // The superclass also looks up iv_back, but only as an optional view. Here it is required,
        // so this screen's layout must contain it, and the same holds for iv_right below.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before any field is touched.
        CategoryChildObjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.recyclerViewCourse = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.splitView = null;
        target.splitViewBC = null;
        target.rlTabB = null;
        target.rlTabA = null;
        target.rlTabC = null;
        target.llRight = null;
        target.tabLayout = null;

        // Detaching each listener drops its reference to the activity; the kept view is then
        // nulled.
        viewTvA.setOnClickListener(null);
        viewTvA = null;
        viewTvB.setOnClickListener(null);
        viewTvB = null;
        viewTvC.setOnClickListener(null);
        viewTvC = null;
        viewRlTabB.setOnClickListener(null);
        viewRlTabB = null;
        viewRlTabA.setOnClickListener(null);
        viewRlTabA = null;
        viewRlTabC.setOnClickListener(null);
        viewRlTabC = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;

        // Called last, so the superclass clears its title-bar fields and its own target after this
        // class's fields are gone.
        super.unbind();
    }
}
