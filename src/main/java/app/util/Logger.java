package app.util;

import android.util.Log;

/**
 * The app's log helper: every part given is written, space-separated, as one error-level line.
 */
public class Logger {

    public static final String TAG = "CloudClassroom";

    public static void logError(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        Log.e(TAG, builder.toString());
    }
}
