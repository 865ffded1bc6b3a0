/*
 * Binds photo beans into cells that show the image and its like count.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<JPhotosBean.Photo, BaseViewHolder> {

    public PhotoAdapter(@Nullable List<JPhotosBean.Photo> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JPhotosBean.Photo item) {
        // Appending "" converts likes to a string before it reaches setText.
        helper.setText(R.id.tv_photo_likes, (item.likes + ""));
        ImageView targetView = helper.getView(R.id.img);
        // default_photo_sl is passed for both drawable arguments, and no corner rounding is
        // requested.
        ImageLoader.loadImage(item.photo, targetView, R.mipmap.default_photo_sl, R.mipmap.default_photo_sl);
    }
}
