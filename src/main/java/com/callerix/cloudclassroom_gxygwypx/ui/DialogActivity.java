/*
 * Shows a single confirmation dialog inside its own activity, chosen by the integer "type" extra
 * of the launching intent. onCreate blocks screenshots, reads the type, and then either builds the
 * dialog through showConfirmDialog or finishes at once. Dismissing the dialog through either
 * button resets the shared static dialogShowing flag and finishes the activity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callerix.ccr_wl.R;

import app.ui.MessageDialog;

import app.util.AppSession;

/**
 * Activity层面弹出窗
 */
public class DialogActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance. This class itself only ever sets it to
     * false, on dismiss.
     */
    public static boolean dialogShowing;

    /**
     * Dialog kind taken from the intent; it is -1 when the extra is absent.
     */
    public int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        // Example: type 501 shows the mobile-network playback hint and 502 shows the download
        // hint. A type of -1, or any other value, finishes without showing anything.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 501:
                showConfirmDialog(this.getString(R.string.hint_mobile_network_player));
                break;
            case 502:
                showConfirmDialog(this.getString(R.string.hint_mobile_network_download));
                break;
            default:
                finish();
                break;
        }
    }

    public final void showConfirmDialog(String content) {
        Dialog dialog = new MessageDialog.MessageDialogBuilder(DialogActivity.this)
                .setTitle(R.string.kindly_reminder)
                .setMessage(content)
                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // On confirm, only type 502 stores mobile_play as true in AppSession; for
                        // type 501, confirm just dismisses.
                        if (type == 502) {
                            AppSession.getInstance().putBoolean("mobile_play", true);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Not cancelable, so back presses and outside taps do nothing. The two buttons are the
        // only way out, and both lead to the dismiss listener below.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                setDialogShowing(false);
                DialogActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Static synchronized, so the lock is the class object and both accessors serialize on it.
     */
    public static synchronized void setDialogShowing(boolean isShowing) {
        dialogShowing = isShowing;
    }

    public static synchronized boolean isDialogShowing() {
        return dialogShowing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
