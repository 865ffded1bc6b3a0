/*
 * Glide Transformation that redraws a bitmap with rounded corners on a chosen set of its corners.
 * transform paints into a same-sized ARGB_8888 bitmap taken from Glide's pool, filling shapes with
 * a BitmapShader of the source so that each shape copies that part of the image. drawShape picks a
 * routine by CornerType. Each routine covers the image with rectangles that leave out the rounded
 * corners' squares, then fills those squares with quarter-circle wedges of the stored radius.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    /**
     * Twice the radius, because each corner arc is drawn inside a square of this side.
     */
    public int diameter;
    public int radius;
    public CornerType shape = CornerType.ALL;

    public enum CornerType {
        ALL, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, LEFT, RIGHT, BOTTOM, TOP
    }

    /**
     * diameter is derived only here, so assigning radius later through the public field must be
     * paired with updating diameter.
     */
    public RoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.shape = cornerType;
        this.radius = radius;
        this.diameter = radius * 2;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source's size rather than outWidth and outHeight. Glide's get hands
        // back a bitmap cleared to transparent, which leaves the undrawn corner areas see-through.
        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With a same-sized canvas every drawn point maps to a source pixel, so the CLAMP tile
        // modes never have to extend the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawShape(canvas, paint, (float) width, (float) height);
        // Wrapping the bitmap with the pool lets Glide return it to the pool once the resource is
        // released.
        return BitmapResource.obtain(bitmap, this.bitmapPool);
    }

    /**
     * With a radius of 0 every routine's rectangles cover the whole image and its arcs have no
     * size, so the result is an unrounded copy.
     */
    public final void drawShape(Canvas canvas, Paint paint, float width, float height) {
        switch (shape) {
            case LEFT_TOP:
                drawTopLeft(canvas, paint, width, height);
                return;
            case LEFT_BOTTOM:
                drawBottomLeft(canvas, paint, width, height);
                return;
            case RIGHT_TOP:
                drawTopRight(canvas, paint, width, height);
                return;
            case RIGHT_BOTTOM:
                drawBottomRight(canvas, paint, width, height);
                return;
            case LEFT:
                drawLeft(canvas, paint, width, height);
                return;
            case RIGHT:
                drawRight(canvas, paint, width, height);
                return;
            case BOTTOM:
                drawBottom(canvas, paint, width, height);
                return;
            case TOP:
                drawTop(canvas, paint, width, height);
                return;
            default:
                // ALL, the default case, draws one rounded rectangle with the same radius on both
                // axes.
                canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, height), (float) radius, (float) radius, paint);
                return;
        }
    }

    /**
     * Example with radius 10 on a 100x50 image: body (0,10,100,50), strip (10,0,90,10), and wedges
     * in (0,0,20,20) and (80,0,100,20), both centred 10 in from the edges, which round the two
     * 10x10 top corner squares.
     */
    public final void drawTop(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0.0f, (float) radius, width, height), paint);
        canvas.drawRect(new RectF((float) radius, 0.0f, width - ((float) radius), (float) radius), paint);
        // Angles start at three o'clock and run clockwise, so 180 to 270 is the top-left quadrant;
        // useCenter true draws a filled wedge rather than a bare arc.
        canvas.drawArc(new RectF(0.0f, 0.0f, (float) diameter, (float) diameter), 180.0f, 90.0f, true, paint);
        canvas.drawArc(new RectF(width - ((float) diameter), 0.0f, width, (float) diameter), 270.0f, 90.0f, true, paint);
    }

    public final void drawBottom(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0.0f, 0.0f, width, height - ((float) radius)), paint);
        canvas.drawRect(new RectF((float) radius, height - ((float) radius), width - ((float) radius), height), paint);
        // 90 to 180 sweeps the lower-left quadrant, and 0 to 90 sweeps the lower-right.
        canvas.drawArc(new RectF(0.0f, height - ((float) diameter), (float) diameter, height), 90.0f, 90.0f, true, paint);
        canvas.drawArc(new RectF(width - ((float) diameter), height - ((float) diameter), width, height), 0.0f, 90.0f, true, paint);
    }

    public final void drawRight(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0.0f, 0.0f, width - ((float) radius), height), paint);
        // This strip fills the right edge between the two right corners, while the first rectangle
        // keeps both left corners square.
        canvas.drawRect(new RectF(width - ((float) radius), (float) radius, width, height - ((float) radius)), paint);
        canvas.drawArc(new RectF(width - ((float) diameter), 0.0f, width, (float) diameter), 270.0f, 90.0f, true, paint);
        canvas.drawArc(new RectF(width - ((float) diameter), height - ((float) diameter), width, height), 0.0f, 90.0f, true, paint);
    }

    public final void drawLeft(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF((float) radius, 0.0f, width, height), paint);
        // This strip fills the left edge between the two left corners, leaving r by r squares at
        // the top and bottom for the wedges.
        canvas.drawRect(new RectF(0.0f, (float) radius, (float) radius, height - ((float) radius)), paint);
        canvas.drawArc(new RectF(0.0f, 0.0f, (float) diameter, (float) diameter), 180.0f, 90.0f, true, paint);
        canvas.drawArc(new RectF(0.0f, height - ((float) diameter), (float) diameter, height), 90.0f, 90.0f, true, paint);
    }

    public final void drawBottomRight(Canvas canvas, Paint paint, float width, float height) {
        // Together the two rectangles cover everything except the bottom-right r by r square,
        // which the wedge then rounds, so the other three corners stay square.
        canvas.drawRect(new RectF(0.0f, 0.0f, width, height - ((float) radius)), paint);
        canvas.drawRect(new RectF(0.0f, height - ((float) radius), width - ((float) radius), height), paint);
        canvas.drawArc(new RectF(width - ((float) diameter), height - ((float) diameter), width, height), 0.0f, 90.0f, true, paint);
    }

    public final void drawBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        // Same layout as drawBottomRight but mirrored: the second rectangle starts at x = radius,
        // leaving the bottom-left square for the wedge.
        canvas.drawRect(new RectF(0.0f, 0.0f, width, height - ((float) radius)), paint);
        canvas.drawRect(new RectF((float) radius, height - ((float) radius), width, height), paint);
        canvas.drawArc(new RectF(0.0f, height - ((float) diameter), (float) diameter, height), 90.0f, 90.0f, true, paint);
    }

    public final void drawTopRight(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0.0f, 0.0f, width - ((float) radius), height), paint);
        // The second rectangle runs from y = radius down to the bottom, so only the top-right
        // square is left for the 270 to 360 wedge.
        canvas.drawRect(new RectF(width - ((float) radius), (float) radius, width, height), paint);
        canvas.drawArc(new RectF(width - ((float) diameter), 0.0f, width, (float) diameter), 270.0f, 90.0f, true, paint);
    }

    public final void drawTopLeft(Canvas canvas, Paint paint, float width, float height) {
        // The two rectangles leave out only the square from (0,0) to (radius,radius), which the
        // 180 to 270 wedge then fills.
        canvas.drawRect(new RectF((float) radius, 0.0f, width, height), paint);
        canvas.drawRect(new RectF(0.0f, (float) radius, (float) radius, height), paint);
        canvas.drawArc(new RectF(0.0f, 0.0f, (float) diameter, (float) diameter), 180.0f, 90.0f, true, paint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
