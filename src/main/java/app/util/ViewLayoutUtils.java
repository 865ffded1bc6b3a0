package app.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Sizes the audio player's record disc: a square 0.75 of the screen width across (810 px on a
 * 1080 px screen), which holds the course cover (0.49 of the width) in its middle.
 */
public class ViewLayoutUtils {

    public static void setCircleViewLayout(RelativeLayout discLayout, Activity activity) {
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f);
        ViewGroup.LayoutParams params = discLayout.getLayoutParams();
        params.width = side;
        params.height = side;
        discLayout.setLayoutParams(params);
    }
}
