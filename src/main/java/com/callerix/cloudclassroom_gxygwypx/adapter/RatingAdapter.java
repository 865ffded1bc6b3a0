/*
 * Shows each rating dimension with its score and a row of five stars whose selected state reflects
 * that score. Star taps are registered as child clicks, so the owning screen handles any score
 * change.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.ui.SubmitCommentActivity;

import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends BaseQuickAdapter<JEvaluateBean.Rating, BaseViewHolder> {
    public RatingAdapter(List<JEvaluateBean.Rating> list) {
        super(R.layout.item_rating, list);
    }

    @Override
    public void convert(BaseViewHolder helper, JEvaluateBean.Rating item) {
        helper.setText(R.id.tv_name, item.rating_name);
        helper.setText(R.id.tv_score, item.score + "分");
        View star1 = helper.getView(R.id.star1);
        View star2 = helper.getView(R.id.star2);
        View star3 = helper.getView(R.id.star3);
        View star4 = helper.getView(R.id.star4);
        View star5 = helper.getView(R.id.star5);
        // Keeping the stars in order lets index i map to the threshold maxScore*i/5.
        List<View> stars = new ArrayList<View>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        helper.addOnClickListener(R.id.star1).addOnClickListener(R.id.star2).addOnClickListener(R.id.star3).addOnClickListener(R.id.star4).addOnClickListener(R.id.star5);
        // Each star is set either way, so a recycled row never keeps the lit state from a previous
        // item.
        for (int i = 0; i < stars.size(); i++) {
            // A star lights when its threshold is below the score. If maxScore were 10, the
            // thresholds would be 0, 2, 4, 6 and 8, so a score of 5 lights the first three stars
            // and a score of 0 lights none.
            int score = SubmitCommentActivity.maxScore * i / 5;
            if (score < item.score) {
                stars.get(i).setSelected(true);
            } else {
                stars.get(i).setSelected(false);
            }
        }

    }
}
