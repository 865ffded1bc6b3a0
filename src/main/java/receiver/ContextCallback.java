package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import core.Router;

/**
 * Deprecated callback that receives a context and the Router.
 */
@Deprecated
public interface ContextCallback {

    void onHandle(@NonNull Context context, @NonNull Router router);
}
