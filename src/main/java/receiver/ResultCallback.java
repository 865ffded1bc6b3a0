package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import core.Request;
import core.Response;

/**
 * Deprecated callback receiving a request together with its response.
 */
@Deprecated
public interface ResultCallback {

    void onResult(@NonNull Context context, @NonNull Request request, @NonNull Response response);
}
