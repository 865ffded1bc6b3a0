// Stand-in for Y_DividerItemDecoration's `Y_DividerBuilder` under the name the code uses
// (app.divider.DividerBuilder): setSideLine = top side line (isHave, colour, width dp, start dp,
// end dp).
package app.divider;

import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

public class DividerBuilder extends Y_DividerBuilder {

    public DividerBuilder setSideLine(boolean isHave, int color, float widthDp, float startDp,
                                      float endDp) {
        topLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public DividerStyle create() {
        return fill(new DividerStyle());
    }
}
