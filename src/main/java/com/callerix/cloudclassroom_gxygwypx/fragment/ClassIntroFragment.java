/*
 * Shows a class's name, date range, introduction and teaching-plan image, and fills them only when
 * a ClazzChangedEvent arrives on the main thread. Which layout is used, and whether the name, date
 * and plan label appear, depends on whether AppConfig.getAppType() equals "dyykt_phone". The
 * teaching plan is loaded as a bitmap into a thumbnail and, once that succeeds, also into a
 * TouchImageView. Tapping the thumbnail shows the TouchImageView, and tapping the TouchImageView
 * hides it.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.view.TouchImageView;

import image.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppConfig;
import app.util.StringUtil;

import event.ClazzChangedEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ClassIntroFragment extends BaseFragment {

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_introduction)
    TextView tvClassIntroduction;

    @BindView(R.id.teaching_plan)
    TextView teaching_plan;

    @BindView(R.id.iv_teaching_plan)
    ImageView iv_teaching_plan;

    @BindView(R.id.img_touch)
    TouchImageView imgTouch;




    private ClazzBean clazz;

    /**
     * onAttach replaces this bean when arguments are present.
     */
    public ClassIntroFragment(ClazzBean clazz) {
        this.clazz = clazz;
    }

    // Used when the fragment is re-created; the bean then comes from the arguments
    public ClassIntroFragment() {
    }

    @Override
    public int getLayoutId() {
        // Both layouts must contain every id the binding looks up, because each lookup is
        // required.
        if(AppConfig.getAppType().equals("dyykt_phone"))
            return R.layout.fragment_class_intro_dy;
        else
            return R.layout.fragment_class_intro;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null if the Bundle lacks "bean".
            this.clazz = (ClazzBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public void initViewData() {
        // Only registers; the views are not filled until an event arrives.
        EventBusHelper.register(this);
    }

    /**
     * Not sticky, so only events posted after registration in initViewData reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsClassDetailData(ClazzChangedEvent event) {
        this.clazz = event.clazz;
        if (this.clazz != null)
            refreshClassInfo();
    }

    public void refreshClassInfo() {
        if(AppConfig.getAppType().equals("dyykt_phone")){
            tvClassName.setVisibility(View.GONE);
            tvClassTime.setVisibility(View.GONE);
        }else {
            // The format string takes the begin and end dates in that order; the date text is set
            // only when both are present, otherwise it keeps its layout value.
            String classDate = MyApplication.getResString(R.string.tv_class_date);
            if (clazz != null) {
                if (clazz.begin_date != null && clazz.end_date != null){
                    classDate = String.format(classDate, clazz.begin_date, clazz.end_date);
                    tvClassTime.setText(classDate);
                }
            }

            if (clazz != null) {
                if (clazz.class_name != null)
                    tvClassName.setText(clazz.class_name);
            }
            StringUtil.applyTextStyle(tvClassName);
        }


        // Empty or missing introductions hide the text view instead of showing a blank one.
        if (clazz != null && !StringUtil.isEmpty(clazz.introduction)) {
            tvClassIntroduction.setVisibility(View.VISIBLE);
            tvClassIntroduction.setText(clazz.introduction);
            StringUtil.applyTextStyle(tvClassIntroduction);

        } else
            tvClassIntroduction.setVisibility(View.GONE);

        // Teaching plan preview: thumbnail plus a full-size image toggled by taps
        if(!StringUtil.isEmpty(clazz.teaching_plan)){

            if(!AppConfig.getAppType().equals("dyykt_phone")){
                teaching_plan.setVisibility(View.VISIBLE);
            }

            // Loading with the application context ties the request to the app rather than to this
            // fragment.
            Glide.with(MyApplication.getAppContext().getApplicationContext())
                    .asBitmap()
                    .load(clazz.teaching_plan)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the bitmap, the thumbnail is emptied and hidden so
                            // it never shows a recycled image.
                            iv_teaching_plan.setImageBitmap(null);
                            iv_teaching_plan.setVisibility(View.GONE);

                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            int ivWidth = bitmap.getWidth();
                            int ivHeight = bitmap.getHeight();
                            // The full-size image is loaded only after the thumbnail succeeds, so
                            // a failed load leaves nothing to open.
                            iv_teaching_plan.setVisibility(View.VISIBLE);
                            iv_teaching_plan.setImageBitmap(bitmap);
                            ImageLoader.loadImage(clazz.teaching_plan, imgTouch,R.mipmap.default_photo,R.mipmap.default_photo);
                        }
                    });

            // Listeners are set on each refresh and replace the previous ones.
            imgTouch.setOnClickListener(this::hideImage);

            iv_teaching_plan.setOnClickListener(this::showImage);

        }else{
            teaching_plan.setVisibility(View.GONE);
            iv_teaching_plan.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the full-size image; set as the TouchImageView's own click listener.
     */
    private void hideImage(View paramView) {
        imgTouch.setVisibility(View.GONE);
    }

    /**
     * Shows the full-size image; set as the thumbnail's click listener.
     */
    private void showImage(View paramView) {
        imgTouch.setVisibility(View.VISIBLE);
    }


}
