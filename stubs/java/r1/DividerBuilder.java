// Stand-in for Y_DividerItemDecoration's `Y_DividerBuilder` under another name the code uses
// (r1.DividerBuilder): e = top side line (isHave, colour, width dp, start dp, end dp).
package r1;

import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

public class DividerBuilder extends Y_DividerBuilder {

    public DividerBuilder e(boolean isHave, int color, float widthDp, float startDp, float endDp) {
        topLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public DividerStyle create() {
        return fill(new DividerStyle());
    }
}
