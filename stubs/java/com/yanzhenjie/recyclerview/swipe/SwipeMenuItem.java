// Stand-in for SwipeRecyclerView 1.x's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe): how one
// menu button looks (background resource, text resource, text colour, text size in sp, width and
// height in px or a LayoutParams constant).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {

    int backgroundRes;
    int textRes;
    int textColor;
    int textSizeSp;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        // Resources are read with the list's context when the menu is shown.
    }

    public SwipeMenuItem setBackground(int resId) {
        backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        textRes = resId;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int sizeSp) {
        textSizeSp = sizeSp;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
