// Stand-in for Glide's `Transformation` under the obfuscated name the code uses (k.l_2):
// b = transform, a = updateDiskCacheKey. It is a real Glide Transformation, so an implementation
// can be handed to the served Glide 4.12.0 (e.g. RequestOptions.transform).
package k;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import n.v_2;

public interface l_2<T> extends Transformation<T> {

    @NonNull
    v_2<T> b(@NonNull Context context, @NonNull v_2<T> resource, int outWidth, int outHeight);

    void a(@NonNull MessageDigest messageDigest);

    @NonNull
    @Override
    default Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return b(context, v_2.of(resource), outWidth, outHeight);
    }

    @Override
    default void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        a(messageDigest);
    }
}
