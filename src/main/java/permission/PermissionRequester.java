/*
 * Runs a grant loop under the fixed request code 1281. checkAndRequest counts attempts, reports
 * granted when all permissions are held, and otherwise asks the system. A denial shows a dialog
 * that cannot be cancelled; its buttons open app settings or retry, and a return from settings
 * retries through onActivityResult. The Activity must forward onActivityResult and
 * onRequestPermissionsResult here and set permissions before the first check.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

public class PermissionRequester {

    /**
     * Empty by default, and an empty array counts as all granted, so checkAndRequest would report
     * granted at once.
     */
    public String[] permissions = new String[]{};

    public int retryCount;

    public final PermissionHelper helper;
    public Activity activity;
    public final PermissionHelper.PermissionCallback callback;

    public PermissionRequester(Activity activity, PermissionHelper.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        helper = new PermissionHelper(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                notifyGranted();
            }

            @Override
            public void onDenied(int requestCode) {
                // The whole dialog is built only for code 1281; a denial under any other code does
                // nothing.
                if (1281 == requestCode)
                new AlertDialog.Builder(PermissionRequester.this.activity).setCancelable(false).setTitle("权限请求")
                        .setMessage("App需要授予特定权限，否则无法正常使用")
                        .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // When the system would show no rationale, asking again may not
                                // show a prompt, so the app settings page is opened instead.
                                if (PermissionRequester.this.helper.shouldShowRationale(permissions)) {
                                    PermissionRequester.this.helper.openAppSettings(1281);
                                } else {
                                    checkAndRequest();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling still retries, which uses up one of the attempts.
                        checkAndRequest();
                    }
                }).show();
            }
        });
    }

    public final void notifyGranted() {
        if (callback != null) {
            // Always reports 1281, whatever code produced the grant.
            callback.onGranted(1281);
        }
    }

    public void checkAndRequest() {
        // retryCount is only ever incremented: calls one and two proceed, and the third finishes
        // the Activity, so there are at most two request rounds.
        retryCount++;
        if (retryCount > 2) {
            activity.finish();
            return;
        }
        if (helper.hasPermissions(permissions)) {
            notifyGranted();
        } else {
            helper.requestPermissions(permissions, 1281);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1281 == requestCode) {
            checkAndRequest();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
