// Stand-in for Glide's `BitmapResource` under the obfuscated name the code uses (v.d_2):
// c = obtain. It is the served Glide 4.12.0 BitmapResource.
package v;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import n.v_2;

public final class d_2 extends BitmapResource implements v_2<Bitmap> {

    public d_2(Bitmap bitmap, o.d_2 bitmapPool) {
        super(bitmap, bitmapPool.pool);
    }

    /** Null for a null bitmap, like Glide's obtain. */
    public static d_2 c(Bitmap bitmap, o.d_2 bitmapPool) {
        return bitmap == null ? null : new d_2(bitmap, bitmapPool);
    }
}
