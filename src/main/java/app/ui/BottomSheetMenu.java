/*
 * Builds a full-width dialog pinned to the bottom of the screen and fills its list container with
 * inflated buttons. A caller creates the menu, passes MenuItemButton objects through setMenuItems,
 * may set cancelability, and then calls show. The listener is asked to prepare each item and later
 * hears about clicks. Each item keeps its index in the array as its position, and both getMenuItem
 * and the click callback rely on that index.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callerix.ccr_wl.R;
import app.util.ScreenUtils;

/***
 * BottomSheet弹出菜单
 */

public class BottomSheetMenu {
    /**
     * One Dialog serves show, dismiss and setCancelable, so all three act on the same window.
     */
    public final Dialog dialog;
    public final Context context;
    public final View anchorView;
    /**
     * Vertical container inside the inflated layout that receives every item's view; it is cleared
     * on each setMenuItems call.
     */
    public final LinearLayout contentLayout;
    public MenuItemButton[] menuItems;

    public BottomSheetMenu(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_bottom, null);
        contentLayout = view.findViewById(R.id.ll_contentList);
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 设置宽度为屏宽
        Display defaultDisplay = dialogWindow.getWindowManager().getDefaultDisplay();
        // The width is set to the display width in pixels read through getSize, and setAttributes
        // is what applies the change to the window.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Point pt = new Point();
        defaultDisplay.getSize(pt);
        layoutParams.width = pt.x;
        dialogWindow.setAttributes(layoutParams);
    }

    public BottomSheetMenu setMenuItems(MenuItemButton[] menuItems, final OnMenuItemListener listener) {
        // Clearing first makes a second call replace the earlier items rather than add to them.
        contentLayout.removeAllViews();
        this.menuItems = menuItems;
        for (int i = 0; i < menuItems.length; i++) {
            // Each item's position is its array index, so the first button reports 0.
            final MenuItemButton button = menuItems[i].setPosition(i);
            View buttonView = button.getView();
            if (listener != null) {
                // onItemPrepared runs before the click handler is attached and before the view is
                // added, so the listener can still adjust each item. With a null listener the
                // items get no click handling at all.
                listener.onItemPrepared(button);
                if (buttonView != null) {
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemClick(button);
                        }
                    });
                }
            }
            contentLayout.addView(buttonView);
        }
        return this;
    }

    /**
     * Returns null when no items have been set or the index is at or past the end; with three
     * items, index 3 gives null.
     */
    public MenuItemButton getMenuItem(int index) {
        if (menuItems != null && menuItems.length > index) {
            return menuItems[index];
        }
        return null;
    }

    public static BottomSheetMenu create(Context context, View anchorView) {
        return new BottomSheetMenu(context, anchorView);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BottomSheetMenu setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public interface OnMenuItemListener {
        void onItemPrepared(MenuItemButton item);

        void onItemClick(MenuItemButton item);
    }

    public static class MenuItemButton {
        public final Button button;
        public final Context context;
        public int position;

        public MenuItemButton(Context context) {
            this.context = context;
            LayoutInflater inflater = LayoutInflater.from(context);
            // The button is inflated against a throwaway LinearLayout without attaching it, so it
            // gets LinearLayout.LayoutParams from the XML, which setTopMargin casts; with a null
            // parent getLayoutParams would return null.
            button = (Button) inflater.inflate(R.layout.layout_popwindow_bottom_item, new LinearLayout(context), false);
            // A top margin of 1, passed through ScreenUtils.dpToPx, separates each button from the
            // one above it.
            setTopMargin(1);
        }

        public MenuItemButton setTopMargin(int topMargin) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
            lp.setMargins(0, ScreenUtils.dpToPx(topMargin), 0, 0);
            button.setLayoutParams(lp);
            return this;
        }

        public static MenuItemButton create(Context context) {
            return new MenuItemButton(context);
        }

        public int getPosition() {
            return position;
        }

        public String getText() {
            return button.getText().toString();
        }

        public View getView() {
            return button;
        }

        /**
         * setMenuItems overwrites this with the item's index in the array.
         */
        public MenuItemButton setPosition(int position) {
            this.position = position;
            return this;
        }

        public MenuItemButton setText(String text) {
            button.setText(text);
            return this;
        }
    }
}
