// Stand-in for Glide's `BitmapPool` under the obfuscated name the code uses (o.d_2): c = get.
// It hands on to the pool of the served Glide 4.12.0.
package o;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class d_2 {

    public final BitmapPool pool;

    public d_2(BitmapPool pool) {
        this.pool = pool;
    }

    public Bitmap c(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
