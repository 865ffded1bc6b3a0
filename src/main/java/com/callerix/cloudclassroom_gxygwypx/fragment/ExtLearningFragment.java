/*
 * Shows a class's extension-learning image and opens its link in a web page when the image is
 * tapped. The class can come from the constructor, from the "bean" argument read in onAttach, or
 * from a sticky ClazzChangedEvent. Whichever arrives last wins, and each arrival with a non-null
 * class redraws the image and resets its click target.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;

import image.ImageLoader;

import event.ClazzChangedEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 外延学习fragment
 */
@SuppressLint("ValidFragment")
public class ExtLearningFragment extends BaseFragment {
    @BindView(R.id.iv)
    public ImageView iv;
    public ClazzBean clazz;

    public ExtLearningFragment() {
        // Required empty public constructor
    }

    public ExtLearningFragment(ClazzBean clazzBean) {
        this.clazz = clazzBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_ext_learning;
    }

    @Override
    public void initViewData() {
        // Registering delivers any stored sticky ClazzChangedEvent at once, so showClassImage may
        // run inside this call and then again just below.
        EventBusHelper.register(this);
        if (clazz != null) {
            showClassImage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs after construction, so when arguments exist they replace the constructor
        // value; a Bundle without a "bean" entry sets clazz to null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            clazz = (ClazzBean) bundle.getSerializable("bean");
        }
    }

    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzChangedEvent event) {
        clazz = event.clazz;
        if (clazz != null) {
            showClassImage();
        }
    }

    public void showClassImage() {
        // 加载外延图片
        ImageLoader.loadImage(clazz.ext_learning_image, iv, R.drawable.iv_class_bg);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clazz is read when the image is tapped, not when the listener is set, so a later
                // event changes the URL and title used.
                Intent intent = new Intent(activity, BaseWebActivity.class);
                intent.putExtra("url", clazz.ext_learning_link);
                intent.putExtra("title", clazz.class_name);
                startActivity(intent);
            }
        });
    }

}
