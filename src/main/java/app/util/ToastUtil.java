/*
 * Shows toasts from anywhere through the application context. Plain toasts reuse one shared Toast
 * created on first use, so each message resets its text, duration and position to the bottom, 50
 * px up. Custom toasts inflate R.layout.toast into a new Toast centred on screen. The remaining
 * methods only fix the duration for one of these two paths.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class ToastUtil {
    public static Toast toast;

    /**
     * 获取Toast （如果Toast为空，new一个）
     */
    public static Toast getToast() {
        // Checked again under the lock, so a thread that waited does not replace a toast another
        // thread just created.
        if (toast == null) {
            synchronized (ToastUtil.class) {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    public static void showToast(String text, int duration) {
        // Reuses the shared toast, so a new message replaces the text of one still showing instead
        // of queueing behind it.
        Toast toast = getToast();
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setText(text);
        toast.show();

    }

    public static void showCustomToast(String text, int duration) {

        Context context = MyApplication.getAppContext();

        // Inflated with no parent; the view with id message receives the text.
        View layout = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.toast, null);

        TextView message = layout.findViewById(R.id.message);
        message.setText(text);

        // A new Toast is built on every call, unlike showToast, so custom toasts share no state
        // with each other.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();

    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    // The short toast under the names most callers use.
    public static void show(String text) {
        showShortToast(text);
    }

    public static void showToast(String text) {
        showShortToast(text);
    }

    public static void showMessage(String text) {
        showShortToast(text);
    }

    public static void showShortCustomToast(String text) {
        showCustomToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLongCustomToast(String text) {
        showCustomToast(text, Toast.LENGTH_LONG);
    }
}
