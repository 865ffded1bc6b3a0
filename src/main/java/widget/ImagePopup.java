/*
 * Each URL is wrapped in a photo bean and the list handed to a ViewPager adapter that becomes the
 * dialog's only content, shown in a full-screen theme without a title bar.
 */
package widget;

import android.app.Dialog;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.callerix.cloudclassroom_gxygwypx.adapter.PhotoDetailVPAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen dialog that pages through images by URL (the pages of PhotoDetailVPAdapter);
 * setSelection chooses the image shown first.
 */
public class ImagePopup extends Dialog {

    public final ViewPager viewPager;

    public ImagePopup(Context context, List<String> imageUrls) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The adapter takes photo beans, so each one only gets its photo field set to the URL.
        ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();
        for (String url : imageUrls) {
            JPhotosBean.Photo photo = new JPhotosBean.Photo();
            photo.photo = url;
            photos.add(photo);
        }
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PhotoDetailVPAdapter(photos, 1));
        setContentView(viewPager);
    }

    public void setSelection(int index) {
        // False jumps straight to the page without the scroll animation, so the chosen image
        // appears at once instead of sliding past the ones before it.
        viewPager.setCurrentItem(index, false);
    }
}
