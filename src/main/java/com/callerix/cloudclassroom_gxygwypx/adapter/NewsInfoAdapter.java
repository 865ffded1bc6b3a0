/*
 * Shows news items as picture cards with an optional title. The item layout comes from the caller
 * and must contain tv_name and iv_pic.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;

import app.ui.RoundedCornersTransform;

import java.util.List;

public class NewsInfoAdapter extends BaseQuickAdapter<NewsInfoBean, BaseViewHolder> {

    public boolean showTitle;

    public NewsInfoAdapter(int layoutResId, @Nullable List<NewsInfoBean> data, boolean showTitle) {
        super(layoutResId, data);
        this.showTitle = showTitle;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsInfoBean item) {
        helper.setText(R.id.tv_name, item.title);
        // The code only ever hides the title. When showTitle is true, tv_name keeps the visibility
        // from its layout.
        if (!showTitle) {
            helper.setVisible(R.id.tv_name, false);
        }
        ImageView view = helper.getView(R.id.iv_pic);
        // Only the top corners are rounded, with radius 5, and default_big is used for both
        // drawable arguments.
        ImageLoader.loadImage(item.picture, view, R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.TOP);

    }
}
