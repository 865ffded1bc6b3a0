// Stand-in for SwipeRecyclerView 1.x's ListItemDecoration (com.yanzhenjie.recyclerview.swipe.widget):
// a line of the given colour and height (px) under each item, except items of the excluded view
// types.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int[] excludeViewTypes;

    public ListItemDecoration(int color, int height, int... excludeViewTypes) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.excludeViewTypes = excludeViewTypes;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int type = holder == null ? RecyclerView.INVALID_TYPE : holder.getItemViewType();
        for (int excluded : excludeViewTypes) {
            if (excluded == type) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
            }
        }
    }
}
