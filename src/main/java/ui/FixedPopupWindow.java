package ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow of CategoryChildObjectActivity's filter tabs. Its height below the tab bar on
 * Android 7+ is fixed by the caller (showPopupCompat).
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
