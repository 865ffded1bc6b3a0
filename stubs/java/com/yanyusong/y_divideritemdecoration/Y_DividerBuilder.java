// Stand-in for Y_DividerItemDecoration's divider builder (not served): collects side lines
// (isHave, colour, width dp, start padding dp, end padding dp) and creates a divider with them.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder {

    private final Y_Divider lines = new Y_Divider();

    public Y_DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp,
                                           float startPaddingDp, float endPaddingDp) {
        lines.set(Y_Divider.TOP, isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp,
                                             float startPaddingDp, float endPaddingDp) {
        lines.set(Y_Divider.RIGHT, isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp,
                                              float startPaddingDp, float endPaddingDp) {
        lines.set(Y_Divider.BOTTOM, isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        Y_Divider divider = new Y_Divider();
        lines.copyTo(divider);
        return divider;
    }
}
