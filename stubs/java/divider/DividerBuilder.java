// Stand-in for Y_DividerItemDecoration's `Y_DividerBuilder` under the name the code uses
// (divider.DividerBuilder). Each line setter takes (isHave, colour, width dp, start dp, end dp):
// bottomLine / setBottomLine / setBottomSideLine / setLine = bottom, setRightLine /
// setRightSideLine = right, setTopSideLine / setSeparatorLine / setSideLine = top;
// create / build make the divider.
package divider;

import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

public class DividerBuilder extends Y_DividerBuilder {

    public DividerBuilder bottomLine(boolean isHave, int color, float widthDp, float startDp,
                                     float endDp) {
        bottomSideLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public DividerBuilder setBottomLine(boolean isHave, int color, float widthDp, float startDp,
                                        float endDp) {
        return bottomLine(isHave, color, widthDp, startDp, endDp);
    }

    public DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp,
                                            float startDp, float endDp) {
        return bottomLine(isHave, color, widthDp, startDp, endDp);
    }

    public DividerBuilder setLine(boolean isHave, int color, float widthDp, float startDp,
                                  float endDp) {
        return bottomLine(isHave, color, widthDp, startDp, endDp);
    }

    public DividerBuilder setRightLine(boolean isHave, int color, float widthDp, float startDp,
                                       float endDp) {
        rightLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startDp,
                                           float endDp) {
        return setRightLine(isHave, color, widthDp, startDp, endDp);
    }

    public DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp, float startDp,
                                         float endDp) {
        topLine(isHave, color, widthDp, startDp, endDp);
        return this;
    }

    public DividerBuilder setSeparatorLine(boolean isHave, int color, float widthDp, float startDp,
                                           float endDp) {
        return setTopSideLine(isHave, color, widthDp, startDp, endDp);
    }

    public DividerBuilder setSideLine(boolean isHave, int color, float widthDp, float startDp,
                                      float endDp) {
        return setTopSideLine(isHave, color, widthDp, startDp, endDp);
    }

    public Divider create() {
        return fill(new Divider());
    }

    public Divider build() {
        return create();
    }
}
