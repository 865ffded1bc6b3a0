// Stand-in for QBadgeView (q.rorbin.badgeview), which is not served: bound to a target view, it
// puts the target in a frame and draws a round badge with the number over the target's top-right
// corner; a number of 0 or less hides it ("99+" above 99). Binding again to the same target
// replaces the earlier badge. The number is also the badge's content description.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent instanceof Frame) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof QBadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this, matchParent());
        } else if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            parent.removeViewAt(index);
            Frame frame = new Frame(getContext());
            frame.addView(targetView, matchParent());
            frame.addView(this, matchParent());
            parent.addView(frame, index, lp);
        }
        return this;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        setContentDescription(number > 0 ? label() : null);
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own: the frame is sized by the target, and the badge fills it.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0 || target == null || target.getVisibility() != VISIBLE) {
            return;
        }
        String label = label();
        float height = 16 * density;
        float width = Math.max(height, text.measureText(label) + 8 * density);
        float right = target.getRight();
        float top = target.getTop();
        RectF bounds = new RectF(right - width, top, right, top + height);
        canvas.drawRoundRect(bounds, height / 2, height / 2, background);
        Paint.FontMetrics fm = text.getFontMetrics();
        canvas.drawText(label, bounds.centerX(), bounds.centerY() - (fm.ascent + fm.descent) / 2, text);
    }

    /** The frame a bound target is moved into, with the badge drawn over it. */
    static class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }
    }
}
