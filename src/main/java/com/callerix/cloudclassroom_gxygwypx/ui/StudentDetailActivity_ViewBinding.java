/*
 * Butter Knife binding for StudentDetailActivity. The constructor assigns the nine view fields,
 * including the rounded avatar view. It also gives each of four clickable views a debouncing
 * listener that forwards to onViewClicked, where the view id selects back, phone menu, SMS or
 * add-to-contacts. unbind reverses this: it detaches each listener, nulls the target's fields and
 * then delegates to the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StudentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbound; unbind uses this to reject a second call.
     */
    public StudentDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    public View backView;
    public View phoneView;
    public View messageView;
    public View addressBookView;

    @UiThread
    public StudentDetailActivity_ViewBinding(StudentDetailActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup fails with the quoted field name if the layout lacks the id or the view has
        // another type; for example, iv_avatar must be a RoundedImageView.
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvRealname = Utils.findRequiredViewAsType(view, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvGroup = Utils.findRequiredViewAsType(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(view, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvApartmentPhone = Utils.findRequiredViewAsType(view, R.id.tv_apartment_phone, "field 'tvApartmentPhone'", TextView.class);
        target.tvHotelInfo = Utils.findRequiredViewAsType(view, R.id.tv_hotel_info, "field 'tvHotelInfo'", TextView.class);
        View view1;
        // Each clickable view gets its own listener object, but all of them land in the same
        // onViewClicked switch. A new clickable id needs a block here and a case there.
        view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view1;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not, for instance, request the contacts permission twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_phone, "method 'onViewClicked'");
        this.phoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_message, "method 'onViewClicked'");
        this.messageView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_address_book, "method 'onViewClicked'");
        this.addressBookView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any repeat call fail at the check above.
        this.target = null;
        target.ivAvatar = null;
        target.tvRealname = null;
        target.ivSex = null;
        target.tvGroup = null;
        target.tvIntroduction = null;
        target.tvEmail = null;
        target.tvMobile = null;
        target.tvApartmentPhone = null;
        target.tvHotelInfo = null;
        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.messageView.setOnClickListener(null);
        this.messageView = null;
        this.addressBookView.setOnClickListener(null);
        this.addressBookView = null;
        // The base binding is released last.
        super.unbind();
    }
}
