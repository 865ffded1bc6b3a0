// Stand-in for Glide's `CustomTarget` under the obfuscated name the code uses (f0.g_2):
// d = onResourceReady, c = onLoadCleared (also told of a failed load). It is a served Glide
// 4.12.0 Target, so it goes straight into a request's into().
package f0;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import g0.b_2;

public abstract class g_2<T> extends CustomTarget<T> {

    public abstract void d(@NonNull T resource, @Nullable b_2<? super T> transition);

    public void c(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        d(resource, b_2.of(transition));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        c(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        c(errorDrawable);
    }
}
