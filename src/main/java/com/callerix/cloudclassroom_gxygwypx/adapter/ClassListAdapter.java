/*
 * Binds class summaries into list rows, and on tap passes the tapped bean to
 * ClassDetailActivity.startWithStatusCheck. Two public flags are read on every bind. One decides
 * whether the text block is visible. The other, for two specific clients only, decides whether the
 * required, elective and exam-score block is filled in.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;

import app.ui.RoundedCornersTransform;

import java.util.List;

import app.util.AppConfig;
import app.util.StringUtil;

public class ClassListAdapter extends BaseQuickAdapter<ClazzBean, BaseViewHolder> {

    /**
     * Read in convert on every bind, so a change only affects rows bound afterwards.
     */
    public boolean showText = true;
    public boolean showAskPeriods = false;

    public ClassListAdapter(int layoutResId, @Nullable List<ClazzBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassDetailActivity.startWithStatusCheck(view.getContext(), (ClazzBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, ClazzBean item) {
        helper.setText(R.id.tv_class_name, item.class_name);
        helper.setText(R.id.tv_class_course_num, StringUtil.formatString(R.string.class_course_num, item.class_course_num));
        helper.setText(R.id.tv_class_period, StringUtil.formatString(R.string.class_course_period, item.class_period));
        helper.setText(R.id.tv_class_begin, StringUtil.formatString(R.string.class_begin, item.begin_date));
        helper.setText(R.id.tv_type, item.class_type_name);

        // Both conditions must hold: the client name matches one of the two listed names and
        // showAskPeriods is true. Otherwise the ask views are not written during this bind.
        if((AppConfig.getClientName().equals("ccr_zsxc") || AppConfig.getClientName().equals("ccr_zsxc_pad")) && showAskPeriods) {
            helper.setVisible(R.id.ll_ask, true);
            helper.setText(R.id.tv_obligatory_period, item.required_period);
            helper.setText(R.id.tv_elective_period, item.optional_period);
            helper.setText(R.id.tv_exam_fraction, item.exam_score);

            helper.setText(R.id.tv_obligatory_period_completion, item.completed_required_period);
            helper.setText(R.id.tv_elective_period_completion, item.completed_optional_period);
            helper.setText(R.id.tv_exam_fraction_completion, item.get_exam_score);
            helper.setText(R.id.tv_is_graduation, item.is_completed);
        }

        ImageView iv_class = helper.getView(R.id.iv_class);
        // Rounds only the top corners by 5 and uses default_big for both fallback images.
        ImageLoader.loadRounded(item.logo, iv_class, R.mipmap.default_big, R.mipmap.default_big,
                5, RoundedCornersTransform.CornerType.TOP);
        helper.setVisible(R.id.rl_text, showText);
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }


    public void setShowAskPeriods(boolean showAskPeriods) {
        this.showAskPeriods = showAskPeriods;
    }
}
