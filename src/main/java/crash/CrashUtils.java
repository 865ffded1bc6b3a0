package crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.callerix.cloudclassroom_gxygwypx.ui.ErrorActivity;

/**
 * Reads the crash details that ErrorActivity is started with: the stack trace carried in its
 * intent under {@link #EXTRA_STACK_TRACE}. install makes an uncaught exception start it.
 */
public class CrashUtils {

    public static final String EXTRA_STACK_TRACE = "crash.EXTRA_STACK_TRACE";

    /**
     * The stack trace text, or null when the intent carries none.
     */
    public static String getErrorDetails(Activity activity, Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * From then on an uncaught exception on any thread opens ErrorActivity with its stack trace,
     * in a new task, and ends the crashed process.
     */
    public static void install(final Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                context.startActivity(new Intent(context, ErrorActivity.class)
                        .putExtra(EXTRA_STACK_TRACE, Log.getStackTraceString(throwable))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                Process.killProcess(Process.myPid());
            }
        });
    }
}
