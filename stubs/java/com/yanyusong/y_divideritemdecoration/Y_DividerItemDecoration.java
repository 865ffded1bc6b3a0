// Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration), which is not
// served: a RecyclerView decoration that asks a subclass for each item's divider (getDivider),
// offsets the item by the widths of its side lines and draws them in their colours.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider divider, int side) {
        return divider.present[side] ? Math.round(divider.widthDp[side] * density) : 0;
    }

    private Y_Divider dividerOf(View child) {
        return getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(divider, Y_Divider.LEFT), px(divider, Y_Divider.TOP),
                px(divider, Y_Divider.RIGHT), px(divider, Y_Divider.BOTTOM));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int dx = Math.round(child.getTranslationX());
            int dy = Math.round(child.getTranslationY());
            int left = child.getLeft() - lp.leftMargin + dx;
            int top = child.getTop() - lp.topMargin + dy;
            int right = child.getRight() + lp.rightMargin + dx;
            int bottom = child.getBottom() + lp.bottomMargin + dy;
            int leftW = px(divider, Y_Divider.LEFT);
            int topW = px(divider, Y_Divider.TOP);
            int rightW = px(divider, Y_Divider.RIGHT);
            int bottomW = px(divider, Y_Divider.BOTTOM);
            // Horizontal lines run under the side lines; paddings shorten a line at its start/end.
            draw(c, divider, Y_Divider.TOP, left - leftW, top - topW, right + rightW, top, true);
            draw(c, divider, Y_Divider.BOTTOM, left - leftW, bottom, right + rightW, bottom + bottomW, true);
            draw(c, divider, Y_Divider.LEFT, left - leftW, top, left, bottom, false);
            draw(c, divider, Y_Divider.RIGHT, right, top, right + rightW, bottom, false);
        }
    }

    private void draw(Canvas c, Y_Divider divider, int side, int l, int t, int r, int b,
                      boolean horizontal) {
        if (!divider.present[side] || l >= r || t >= b || Color.alpha(divider.color[side]) == 0) {
            return;
        }
        int start = Math.round(divider.startDp[side] * density);
        int end = Math.round(divider.endDp[side] * density);
        paint.setColor(divider.color[side]);
        if (horizontal) {
            c.drawRect(l + start, t, r - end, b, paint);
        } else {
            c.drawRect(l, t + start, r, b - end, paint);
        }
    }
}
