// Stand-in for Y_DividerItemDecoration's divider (com.yanyusong.y_divideritemdecoration), which is
// not served: the four side lines (left, top, right, bottom) one item gets, each with a colour, a
// width and start/end paddings in dp.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {

    static final int LEFT = 0;
    static final int TOP = 1;
    static final int RIGHT = 2;
    static final int BOTTOM = 3;

    final boolean[] present = new boolean[4];
    final int[] color = new int[4];
    final float[] widthDp = new float[4];
    final float[] startDp = new float[4];
    final float[] endDp = new float[4];

    void set(int side, boolean isHave, int lineColor, float width, float start, float end) {
        present[side] = isHave;
        color[side] = lineColor;
        widthDp[side] = width;
        startDp[side] = start;
        endDp[side] = end;
    }

    void copyTo(Y_Divider other) {
        for (int side = 0; side < 4; side++) {
            other.set(side, present[side], color[side], widthDp[side], startDp[side], endDp[side]);
        }
    }
}
