/*
 * Joins both deprecated receiver callbacks in one abstract type.
 */
package receiver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * 默认启用，onHandle与onResult均为空实现
 */
public abstract class ContextReceiver extends BaseReceiver implements ContextCallback {

    /**
     * Not final, so a subclass can override it to return false.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onHandle(@NonNull Context context, @NonNull GlideBuilder router) {
    }
}
