/*
 * Abstract ResultCallback whose onResult does nothing, so subclasses don't have to override it.
 */
package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseReceiver implements ResultCallback {

    @Override
    public void onResult(@NonNull Context context, @NonNull Glide request, @NonNull Registry response) {
    }
}
