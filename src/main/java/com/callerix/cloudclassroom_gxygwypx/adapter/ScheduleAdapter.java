/*
 * Binds rows of an offline course schedule. Each row shows the course name, lecturer,
 * introduction, a "begin-end" time range, the location and a sign-in state icon. A numbered badge
 * taken from a fixed list of twenty drawables marks each row by its layout position.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JScheduleBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean,
        BaseViewHolder> {

    //save 20 number icons.
    public List<Integer> numIcons = new ArrayList<>();

    public ScheduleAdapter(List<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean> list) {
        super(R.layout.item_schedule, list);
        // The icons are loaded in the constructor, so numIcons is full before the first convert
        // reads it.
        loadNumIcons();
    }

    public void loadNumIcons() {
        // The list is cleared first, so calling this again still leaves exactly twenty entries
        // rather than forty.
        numIcons.clear();
        numIcons.add(R.mipmap.schedule_no_1);
        numIcons.add(R.mipmap.schedule_no_2);
        numIcons.add(R.mipmap.schedule_no_3);
        numIcons.add(R.mipmap.schedule_no_4);
        numIcons.add(R.mipmap.schedule_no_5);
        numIcons.add(R.mipmap.schedule_no_6);
        numIcons.add(R.mipmap.schedule_no_7);
        numIcons.add(R.mipmap.schedule_no_8);
        numIcons.add(R.mipmap.schedule_no_9);
        numIcons.add(R.mipmap.schedule_no_10);
        numIcons.add(R.mipmap.schedule_no_11);
        numIcons.add(R.mipmap.schedule_no_12);
        numIcons.add(R.mipmap.schedule_no_13);
        numIcons.add(R.mipmap.schedule_no_14);
        numIcons.add(R.mipmap.schedule_no_15);
        numIcons.add(R.mipmap.schedule_no_16);
        numIcons.add(R.mipmap.schedule_no_17);
        numIcons.add(R.mipmap.schedule_no_18);
        numIcons.add(R.mipmap.schedule_no_19);
        numIcons.add(R.mipmap.schedule_no_20);

    }


    @Override
    public void convert(BaseViewHolder helper, JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_course_name, item.course_name);
        helper.setText(R.id.tv_lecturer, item.lecturer);
        helper.setText(R.id.tv_introduction, item.introduction);
        String begin = item.begin_time;
        String end = item.end_time;
        // For example, begin "09:00" and end "10:30" give "09:00-10:30".
        helper.setText(R.id.tv_time, begin + "-" + end);
        helper.setText(R.id.tv_address, item.location);
        // A sign value of 0 shows the not-signed icon, and any other value shows the signed-in
        // icon.
        if (item.sign == 0) {
            ImageLoader.displayResource(R.mipmap.schedule_no_sign, (ImageView) helper.getView(R.id.iv_sign));
        } else {
            ImageLoader.displayResource(R.mipmap.schedule_signin, (ImageView) helper.getView(R.id.iv_sign));
        }
        // Only positions 0 to 19 have an icon. Position 0 shows schedule_no_1, and rows
        // from 20 on hide the number icon.
        boolean hasNumIcon = position >= 0 && position < numIcons.size();
        helper.setVisible(R.id.iv_num, hasNumIcon);
        if (hasNumIcon) {
            ImageLoader.displayResource(numIcons.get(position), (ImageView) helper.getView(R.id.iv_num));
        }
    }
}
