// Stand-in for Y_DividerItemDecoration's divider builder (not served): collects side lines and
// fills a divider with them. The code's builders (r1.c_2, r1.DividerBuilder, divider.DividerBuilder,
// app.divider.DividerBuilder) extend it under their own method names.
package com.yanyusong.y_divideritemdecoration;

public abstract class Y_DividerBuilder {

    private final Y_Divider lines = new Y_Divider();

    protected void topLine(boolean isHave, int color, float widthDp, float startDp, float endDp) {
        lines.set(Y_Divider.TOP, isHave, color, widthDp, startDp, endDp);
    }

    protected void rightLine(boolean isHave, int color, float widthDp, float startDp, float endDp) {
        lines.set(Y_Divider.RIGHT, isHave, color, widthDp, startDp, endDp);
    }

    protected void bottomSideLine(boolean isHave, int color, float widthDp, float startDp,
                                  float endDp) {
        lines.set(Y_Divider.BOTTOM, isHave, color, widthDp, startDp, endDp);
    }

    protected <T extends Y_Divider> T fill(T divider) {
        lines.copyTo(divider);
        return divider;
    }
}
