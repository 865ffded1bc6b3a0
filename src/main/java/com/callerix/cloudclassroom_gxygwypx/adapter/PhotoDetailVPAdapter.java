/*
 * Pages through photos in a ViewPager. It inflates a page view for a position when the pager asks
 * and removes it when the pager discards it. The page view itself is the key object returned to
 * the pager, which is why isViewFromObject compares by identity.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;

import java.util.ArrayList;

public class PhotoDetailVPAdapter extends PagerAdapter {
    public ArrayList<JPhotosBean.Photo> photos;
    /**
     * A value of 0 loads without placeholder drawables; any other value supplies default_photo for
     * both drawable arguments.
     */
    public int loadMode;
    public PhotoDetailVPAdapter(ArrayList<JPhotosBean.Photo> photos, int loadMode) {
        this.photos = photos;
        this.loadMode = loadMode;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_detail, container, false);

        ImageView photoView = v.findViewById(R.id.img_touch);

        JPhotosBean.Photo photo = photos.get(position);
        if (loadMode == 0) {
            ImageLoader.loadImage(photo.photo, photoView);
        } else {
            ImageLoader.loadImage(photo.photo, photoView, R.mipmap.default_photo, R.mipmap.default_photo);
        }

        // Tagging each page with its position lets it be found in the container by that position.
        v.setTag(position);
        // Under the PagerAdapter contract, instantiateItem must add the view to the container
        // itself.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView above.
        container.removeView((View) object);
    }
}
