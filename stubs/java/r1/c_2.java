// Stand-in for Y_DividerItemDecoration's `Y_DividerBuilder` under the obfuscated name the code uses
// (r1.c_2): b = bottom side line, e = top side line (isHave, colour, width dp, start dp, end dp),
// a = create.
package r1;

import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

public class c_2 extends Y_DividerBuilder {

    public c_2 b(boolean isHave, int color, float widthDp, float startDp, float endDp) {
        bottomSideLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public c_2 e(boolean isHave, int color, float widthDp, float startDp, float endDp) {
        topLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public b_2 a() {
        return fill(new b_2());
    }
}
