/*
 * Wraps runtime permission checks for one Activity. hasPermissions checks the current grant state,
 * and requestPermissions asks the system only on API 23 and later. The Activity must forward its
 * result to onRequestPermissionsResult, which reports onGranted or onDenied with the same request
 * code. shouldShowRationale finds denied permissions for which the system would show no rationale.
 * openAppSettings sends the user to the system settings page for this app.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    //上下文对象
    public Activity activity;
    //回调函数
    public PermissionCallback callback;
    public PermissionHelper(Activity context, PermissionCallback callback) {
        activity = context;
        this.callback = callback;
    }


    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean hasPermissions(String[] permissions) {
        // Any single denied permission returns false; an empty array returns true.
        for (int index = 0; index < permissions.length; index++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[index]) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 回调接口
     */
    public interface PermissionCallback {
        void onGranted(int requestCode);//同意授权
        void onDenied(int requestCode);//拒绝授予
    }

    /**
     * 权限请求结果回调，通过回调接口告知调用者权限请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback != null) {
            // grantResults is not read: the outcome comes from rechecking the current grant state,
            // and an empty permissions array counts as denied.
            if (permissions.length > 0 && hasPermissions(permissions)) {
                callback.onGranted(requestCode);
            } else {
                callback.onDenied(requestCode);
            }
        }
    }

    /**
     * 申请权限
     * permissions 需要申请的权限列表
     * requestCode 请求码
     */
    public void requestPermissions(String[] permissions, int requestCode) {

        // Below API 23 nothing is requested and no result callback ever fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 打开app设置页，如果权限拒绝则跳到权限管理页面
     */
    public void openAppSettings(int requestCode) {
        // Opens this package's details page; the return arrives in the Activity's onActivityResult
        // with the given requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 检测是否有权限设置了不再询问
     *
     * @param permissions 权限列表
     * @return 只要有一个权限不需要显示说明则返回true
     */
    public boolean shouldShowRationale(String[] permissions) {
        // Returns true as soon as any denied permission would show no rationale. An empty array returns
        // false.
        for (int index = 0; index < permissions.length; index++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[index]) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                return true;
            }
        }
        return false;
    }
}
