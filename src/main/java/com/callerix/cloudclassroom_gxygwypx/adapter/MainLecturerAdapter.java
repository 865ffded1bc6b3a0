/*
 * Shows lecturers in a sectioned list, where header rows carry a section title and item rows carry
 * one LecturerBean each. The base section adapter decides the row kind and calls convertHead or
 * convert. The caller supplies both layout ids.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;

import app.ui.RoundedCornersTransform;

import java.util.List;

public class MainLecturerAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public MainLecturerAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MySection item) {
        // Item rows keep their bean in the section's t field, and the base adapter sends header
        // rows to convertHead rather than here.
        LecturerBean lecturerBean = item.t;
        helper.setText(R.id.tv_lecturer, lecturerBean.lecturer_name);
        helper.setText(R.id.tv_hint, lecturerBean.total_course);
        helper.setText(R.id.tv_lecturer_info, lecturerBean.position_title);
        ImageView targetView = helper.getView(R.id.iv_lecturer);
        ImageLoader.loadImage(lecturerBean.avatar, targetView, R.mipmap.default_tearch, R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);
    }

    @Override
    public void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_main_branch_title, item.header);
        // The colour is set on every bind, so headers use the main tone whatever the header layout
        // defines.
        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getColorCompat(R.color.colorMainTone));
    }
}
