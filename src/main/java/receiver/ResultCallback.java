package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Deprecated callback receiving the Glide instance together with its Registry.
 */
@Deprecated
public interface ResultCallback {

    void onResult(@NonNull Context context, @NonNull Glide request, @NonNull Registry response);
}
