package crash;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads the crash details that ErrorActivity is started with: the stack trace carried in its
 * intent under {@link #EXTRA_STACK_TRACE}.
 */
public class CrashUtils {

    public static final String EXTRA_STACK_TRACE = "crash.EXTRA_STACK_TRACE";

    /**
     * The stack trace text, or null when the intent carries none.
     */
    public static String getErrorDetails(Activity activity, Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_STACK_TRACE);
    }
}
