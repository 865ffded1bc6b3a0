package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Deprecated callback that receives a context and the GlideBuilder.
 */
@Deprecated
public interface ContextCallback {

    void onHandle(@NonNull Context context, @NonNull GlideBuilder router);
}
