// Stand-in for Glide's `Glide` class under the obfuscated name the code uses (g.e_2): w = with,
// d = get, g = getBitmapPool, and on the request chain j = asBitmap, x0 = load, q0 = into.
// Every call hands on to the served Glide 4.12.0.
package g;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

public final class e_2 {

    private final Glide glide;

    private e_2(Glide glide) {
        this.glide = glide;
    }

    public static e_2 d(Context context) {
        return new e_2(Glide.get(context));
    }

    public static Requests w(Context context) {
        return new Requests(Glide.with(context));
    }

    public o.d_2 g() {
        return new o.d_2(glide.getBitmapPool());
    }

    /** Glide's RequestManager. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Builder<Bitmap> j() {
            return new Builder<>(manager.asBitmap());
        }
    }

    /** Glide's RequestBuilder. */
    public static final class Builder<T> {
        private final RequestBuilder<T> builder;

        Builder(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public Builder<T> x0(String url) {
            return new Builder<>(builder.load(url));
        }

        public <Y extends Target<T>> Y q0(Y target) {
            return builder.into(target);
        }
    }
}
