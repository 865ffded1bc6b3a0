/*
 * Keeps the current zoom in scale and the live transform in matrix. The first pinch switches the
 * view to matrix scaling and takes the fitted matrix as its base. onTouchEvent feeds every event
 * to the scale detector, then handles panning and tap detection itself. It consumes each event.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x around the pinch point) and pans with one
 * finger while zoomed. A tap without moving still counts as a click.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;

    public final Matrix matrix = new Matrix();
    /**
     * The image's fitted matrix before the first gesture; zooming back to 1x returns to it.
     */
    public final Matrix baseMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final int touchSlop;
    /**
     * Stays in step with matrix: it is the product of all applied pinch factors, clamped to the
     * range 1 to 4.
     */
    public float scale = MIN_SCALE;
    public float lastX;
    public float lastY;
    /**
     * Set once the finger travels beyond touchSlop or a second finger lands; while set, ACTION_UP
     * gives no click.
     */
    public boolean moved;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped, e.g. scale 3.5 with factor 1.5 gives 5.25, which is
                // cut to 4.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                useMatrix();
                // At 1x the base matrix is restored exactly rather than scaled by the factor, so
                // any pan offset and rounding drift are dropped.
                if (target == MIN_SCALE) {
                    matrix.set(baseMatrix);
                } else {
                    // Only the ratio to the current scale is applied. With 3.5 clamped to 4, the
                    // factor is 4 / 3.5 ≈ 1.14 around the pinch focus.
                    float factor = target / scale;
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                scale = target;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Switches to matrix scaling, starting from the matrix the current scale type gave the image.
     */
    public void useMatrix() {
        // Acts on the first call only, while the scale type is not yet MATRIX; later calls keep
        // the running matrix.
        if (getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
            matrix.set(baseMatrix);
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Panning goes on from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Before the first real move, jitter under touchSlop is ignored and lastX / lastY
                // keep the down point, so the distance is measured from there.
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                moved = true;
                // Pans only while zoomed in and not mid-pinch. The delta is still taken up below,
                // so the next move starts from here.
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view even when nothing
        // changed.
        return true;
    }
}
