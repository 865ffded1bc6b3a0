package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import core.Request;
import core.Response;

/**
 * Supplies an empty onResult, so subclasses need not implement ResultCallback.
 */
public abstract class BaseReceiver implements ResultCallback {

    @Override
    public void onResult(@NonNull Context context, @NonNull Request request, @NonNull Response response) {
    }
}
