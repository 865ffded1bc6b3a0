/*
 * Runs app-level checks and the in-app update flow on behalf of an Activity. It fetches the
 * interface-URL JSON, checks the user's account status and checks for a new version. Each request
 * goes through NetworkClient.requestSigned with this object as the BaseView callback, and
 * onNetSuccess dispatches the reply on the numeric request code. The `interfaces` field is shared
 * state: it starts from StringUtil.getInterfaces(), handleInterfaceJson replaces it, and the
 * status check, version check and sync-failure upload read endpoint URLs from it. The "is_upload"
 * flag in the "config" preferences is cleared on logout and when no sync failure is reported, and
 * set after a successful upload.
 */
package app.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserStatusBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MaintenancePageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;

import app.ui.MessageDialog;
import app.util.AppConfig;
import app.util.AppSession;
import app.util.CipherHelper;
import app.util.FileUtils;
import app.util.GsonHolder;
import app.util.LogFileUtils;
import app.util.Logger;
import app.util.ScormStudyManager;
import app.util.StringUtil;
import app.util.ToastUtil;
import event.EventBusHelper;

/**
 * Implements BaseView only so NetworkClient can deliver results to onNetSuccess. The
 * waiting-dialog, layout, view-data and error callbacks are empty or return defaults.
 */
public class AppUpdatePresenter implements BaseView {

    /**
     * Host used for dialogs, preferences and launching screens. It becomes null after
     * detachActivity, and then logout and restartLogin return early.
     */
    public Activity activity;

    public AppUpdatePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilt on every showUpdateDialog call that gets past the duplicate guard.
     */
    public MessageDialog.MessageDialogBuilder dialogBuilder;


    /**
     * 接口json
     */
    public InterfaceJsonBean.InterfacesBean interfaces = StringUtil.getInterfaces();

    /**
     * Non-null while an update dialog exists and acts as the guard against showing a second one.
     * The optional dialog's buttons reset it to null. The forced dialog's button does not, so
     * later version replies build no new dialog.
     */
    public MessageDialog updateDialog;

    /**
     * Clears local login state without navigating: sticky events, the stored user bean, the upload
     * flag and queued downloads. restartLogin calls this and then moves to the login screen.
     */
    public void logout() {
        if (activity == null) {
            return;
        }
        Logger.logError("退出应用,重新登录");


        /*用户信息*/
        EventBusHelper.eventBus.removeAllStickyEvents();

        AppSession.getInstance().putString("userbean", "");

        // Resets the upload flag so the next session's sync failure is uploaded again rather than
        // being treated as already sent.
        SharedPreferences config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt("is_upload", 0);
        // commit() writes synchronously, so the flag is persisted before the method continues.
        editor.commit();

        // The binder can be null, in which case there are no download tasks to remove and this
        // step is skipped.
        DownloadService.DownloadBinder binder = MyApplication.getDownloadBinder();
        if (binder != null) {
            binder.removeAllTasks();
        }
    }

    /**
     * Downloads the APK at url to a fixed cache file while a non-cancellable horizontal progress
     * dialog is shown. The file is handed to the installer only if its signing certificates match
     * the installed app's.
     */
    public void downloadApk(String url) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.hint_app_downloading);
        dialog.setMessage(MyApplication.getResString(R.string.hint_app_download_later_on));
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The APK is always saved under the same name, app.apk, in the external cache directory.
        final File file = new File(FileUtils.getExternalCacheDir2(), "app.apk");

        // Deleting any earlier app.apk first ensures the file that gets checked and installed is
        // the one from this request.
        if (file.exists()) {
            file.delete();
        }

        RequestParams params = RequestFactory.plainRequest(url);
        params.setSaveFilePath(file.getAbsolutePath());

        NetworkClient.getInstance().getHttpManager().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Signature check before install: a mismatching or unreadable archive is deleted
                // and a failure toast is shown instead.
                if (isSignedLikeInstalledApp(MyApplication.getAppContext(), result)) {
                    // getActivity reads the field at callback time, so if detachActivity ran
                    // during the download, the value passed here reflects that.
                    AppConfig.installApk(getActivity(AppUpdatePresenter.this), result);
                } else {
                    result.delete();
                    ToastUtil.showToast(MyApplication.getResString(R.string.hint_app_update_failure), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished also cancels the dialog, so the dialog closes on success as well as
                // on error.
                dialog.cancel();
                ToastUtil.showToast(MyApplication.getResString(R.string.hint_app_update_failure), Toast.LENGTH_LONG);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success, error or cancellation, so the progress dialog never stays
                // open once the request ends.
                dialog.cancel();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The max is updated only when the reported total changes. For example, total
                // 5242880 and current 1310720 show 25%. Both casts truncate sizes above
                // Integer.MAX_VALUE bytes.
                if (dialog.getMax() != total) {
                    dialog.setMax((int) total);
                }
                dialog.setProgress((int) current);
            }
        });
    }

    /**
     * Logs out, closes every activity in the task affinity and opens LoginActivity. It does
     * nothing beyond logout once the activity is detached.
     */
    public void restartLogin() {
        logout();
        if (activity == null) {
            return;
        }
        activity.finishAffinity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TOP starts the login screen fresh after finishAffinity has removed
        // the existing screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Always reports false, so this presenter never declares itself destroyed to the network
     * layer.
     */
    @Override
    public boolean isCallDestroy() {
        return false;
    }

    /**
     * Drops the Activity reference. Callbacks that use the application context, such as the
     * upload-flag write after a sync upload, keep working afterwards.
     */
    public void detachActivity() {
        this.activity = null;
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismWaitingDialog() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onNetError(NetError error) {

    }


    /**
     * Refreshes the interface JSON. Without a network it returns at once. For the app code
     * "ccr_wjb" it skips the network and calls handleInterfaceJson with an empty string, which
     * then uses the built-in JSON. Any other code GETs the remote JSON file.
     */
    public void loadInterfaces() {

        if (!NetworkClient.isNetworkAvailable()) return;

        if (AppConfig.getAppCode().equals("ccr_wjb")) {
            handleInterfaceJson("");
        } else {

            String jsonUrl = "https://www.config.example/traineeJson/tiger2017_wl.json";

            if (AppConfig.getAppCode().equals("ccr_wjb")) {
                /*解密*/
                jsonUrl = CipherHelper.getInstance(activity).decryptWithDeviceKey("https://www.config.example/traineeJson/tiger2017_wl.json");
            }

            // Request code 771 makes onNetSuccess pass the body to handleInterfaceJson.
            NetworkClient.getInstance().requestSigned(HttpMethod.GET,
                    771, RequestFactory.uriOnlyRequest(jsonUrl), this);
        }
    }

    /**
     * Posts the logged-in user's token to the user_status endpoint from `interfaces`. The reply
     * comes back under code 769.
     */
    public void checkUserStatus() {

        Logger.logError("用户状态调用");

        if (!NetworkClient.isNetworkAvailable()) return;

        // The endpoint is read from `interfaces` at call time, so the URL in use is whichever JSON
        // was parsed most recently.
        NetworkClient.getInstance().requestSigned(HttpMethod.POST, 769,
                RequestFactory.tokenRequest(interfaces.user_status, MyApplication.getUserBean().token), this);
    }

    /**
     * Asks the version_check endpoint about this device, with reply code 770. Any exception while
     * building or sending the request is printed and swallowed, so no check happens.
     */
    public void checkVersion() {
        if (!NetworkClient.isNetworkAvailable()) return;
        try {
            NetworkClient.getInstance().requestSigned(HttpMethod.POST,
                    770, RequestFactory.deviceOnlyRequest(interfaces.version_check), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the JSON source, stores valid JSON under "interfaceJson", and parses it into
     * `interfaces`. It then switches between the maintenance page and the welcome page based on
     * under_construction.
     */
    public void handleInterfaceJson(String response) {
        /*解密*/
        Logger.logError("解密后==" + CipherHelper.getInstance(MyApplication.getAppContext().getApplicationContext()).decryptWithDeviceKey("J+5rbvuYfwR1ynpx49Vm+o4/GHTiRmN2IM4HeTYQxU/RSJASZ+dXZER0DJ5KEkfB5W1Ee8bcebvGapOKDGKupEXvLoliaF2QBWO0FowCCBU8tNaiYApJ9WxqeWB8EPLLJ0+FfIb2KkjIfoDip1F+yTvHfa7+E67h6CJI/uQ0XfU+oe13En8BuvrPaTveW8efG21pSxx0SiTfi7h8JwYd7ZMz/dTdF7Cngii3VqhdsobNF3eZDOC/aVOrbgDFftnTBfSmLTByiuidEZPyhz8MJBttaUscdEok34u4fCcGHe1fH7D22s2rwcZChwj7Cjr4trZcAAqP2fNfxuN2Ia59lcBlX+Gep7q4gkXb1i9ZhdZ1f14gn/BfWcD1f46z3o4nmMo72EFQj8gHiTRSfDIH7dw0Q2Qj+m77Zw4dLBD40pFpshN0r1UL0xdNSEDQaU21LGIdaulu2f9KCeWuY91jPvM1whl5OJHaCNmJP8LNn8M5cifGowj4qEUyimKbMV+HsneJVzOE0YenOCdwhDylGOrLxZzFAuK5ZU7YgY5EtJvdJ94ivu6effGyegSM0jF6JEee9uSQNaqdPB3GKdzAJxkCL77H5e1VOBCMRSJZaq8kd9782/84cYIpHgF0WHROk5SAA25RaJTb7PFBngt7T3DfsbRFpOv2g77vH4iNClNZ7wY4ykNhhqQXYchFu8OaUql/AELQWKnyurKQyV6A13VcwVWsIofWrpirpAx6vnJdCeyylyZpE10JpCexk7XTfDPqWa/gJYsV+uUc8D5tCtzruQ10BkkOjWkpz3KPYjSUd1p2NOHLYBpD+s6+bTJWwpmA/8x5pCnPNkjNxwvX4TiWMyB7M2oZL7KgqFCF4sSUd1p2NOHLYBpD+s6+bTJWzttGKjuiUhSbSE4qTLv6SWao2b0wug9903YJ4p+Mzq9pshN0r1UL0xdNSEDQaU21w9lGBew3zhHqgt7DV4PSYVDNv0vpr5w2eg96ttWVvsi7MaEMx8z7U2LKF+LBCzjk08M29BYfaSqNa15EoFF9ZFrIrcJ+CyrHgt8/MvG+vLhN3ydGnjOqmuMFK18n32Gm8v0K5BCKpRZ8C1GMqUz78RttaUscdEok34u4fCcGHe2yWgaeuxxQf+k9JAtlgXKMGhap+cj2NXRia5qupnEYpxDHfPZ7yRVbe5S07iMiM2vbRyVRRCYkQoRfK14Fa20UVAWpzz2BAlqjEwcEyy2ywsqGqeaPIXMZPPLLn8c+xAyeix/lHMtFjjNXgJzi5miArMiwFQpSGYAGVT74i6Sz4YX5dRhTn+cC0ltAqS0MTiWVDliIdsmwk3vr+CKD76aSlxASHrdX1nwWWurKbiqga4X5dRhTn+cC0ltAqS0MTiVEqtW5oXyA/1Fue1I/AkkPhHkhKcEvl485Ew2TrGJAZ1shVo8iwk4VwMzyX4A3xQgbbWlLHHRKJN+LuHwnBh3t9LjQBwwZHdUzJSFzqGYNbk0Pn1SKJtIbtAuNSVgvi47X5hoezwGYF2Ne+jFt96J29BlFW2md8qcuLWCYAoaAKt8ZfsOITv8VpMUgMI4Z06AQw/MaoAz0LD5jV9n8/+p7NOYtPpVy6IfvbeDm5eciENTU6vPjrzVPIufFZSaIemFAYmlBMA8M2NBNkiJk/SNgeRGu4B6Z2dGzdH458NX6s2myE3SvVQvTF01IQNBpTbXoRmb1M33B3AsHIkySVLriBMD+T4Y1nIYB4MCfLoSa5uX1bvFpsBLWdmJQZ2fWO8aOP0/yL7al2Vcyc8jl2jQzb7KH9nnzexkZqI8g4iNF/uMeMsNzJQzHQTsneoJGhoQ8tNaiYApJ9WxqeWB8EPLLX8jnFtdlaP4K2fZNnOMSw8HBrYPp09HarfEKuBFgmB/bUXsMl1Nx9QH8sjAVq54IabITdK9VC9MXTUhA0GlNtbqQji8IclDXHc9zTo6fzEFdqJVp2lfEwkoJ1slBlDRJHmaxL0yoaGPNyn11mO6UtgqKqxSyPOhcsgYNTWuHydl3wXuhOxl8Z66YrV6UoLnydb6t5vJRKFQO580Nyzlww7yQtj3k/t5i/idpuUkgE8Oqot1sD/8snDocMgSGkB+YzTN1b+qdPR7Ta5+5MYIoJSy8UrC9ce3YbSTBsTelNbjyqVgzNe3HMAoiBR4Rg+5Lz5/Zqtja1JI96ksYSuTkaz6Y/IZvTWFJ0UJ95QK4onKmLTG04h9rVd3aERlfDYtwqIqvpIkJxtvdL6df7QKVuQV98K8oBwFenTQ7tIR+S918yLpPk5U+f4ZMLD42CP6ohfl1GFOf5wLSW0CpLQxOJTV2C6Ah4XtwpfME6qHBu4Doii22Ng1QukaDuiQgEyExY03v5W8+rsd5zb5bQfnUNdFIkBJn51dkRHQMnkoSR8F62IkFJmcFO9yWPqHUX7R94kO7w+QzPWBbwS940in93OblF9Fr76ivQbNGTWya5obckzC8Psg/Ta68LIVvLrTXfaL3Fnh3nz5iln09QTMZWE2Wc0850z2uHPxqxq8ck/k3sHWYR3WWhs3ZtPaMCW4+cN+xtEWk6/aDvu8fiI0KU32i9xZ4d58+YpZ9PUEzGViiOSyKZa2xZBRVMJPnV3mgAhkz5EM8KeS/atxX/ZenTryQtj3k/t5i/idpuUkgE8Mbx0cuRb8wIDjQeCOe4Z6+Yy+iBU6liHI2gncH7G+LXYX5dRhTn+cC0ltAqS0MTiU1dgugIeF7cKXzBOqhwbuAvyYh3IG8ojodMWq6n+3W1sZL3H2tKqsZ7OZT25VzA/YbbWlLHHRKJN+LuHwnBh3tVQVrhBYns7SWjF2mt4KjZJIh+yK5opQ6K4Ft7LVoDE51bkY+VjFmMQhy/9YG7F2pabITdK9VC9MXTUhA0GlNtWYw0wlgxd42865smhOfVnIECqc9sP0ji06W8FhxZuXETWdqmMTysOcpNVcIFudt1TTmLT6VcuiH723g5uXnIhAtLI8CnPHgY729RVR8KQuxBBTEf0qFDSbmb5XyLGj+n9/U8c+des6HYbEkK4dsTE7CmYD/zHmkKc82SM3HC9fhOJYzIHszahkvsqCoUIXixG04vJgZdzft3ALrjE/ExoUuFXMPFp7g9Mts02ZcuNRALnDP5cp+PO8O10yFZkpArTTmLT6VcuiH723g5uXnIhAtLI8CnPHgY729RVR8KQuxA7Le5rrP10yUhlFvC+NvCoGnDYMbWciK9pd3uZ3hUMfRf1nJuIENHIavPczrar4E8qlYMzXtxzAKIgUeEYPuS8KWb4eJVq2f0HaWMtW+Ai15LWsSG8qDarxf4XSRHPEj7hfoU2jHBTIjwZPnivCYj3IO4mjDcpWXWAQyYo61/V+/u5GXd0m7h2utVNBrhQK6IH2KJUahuVGJ4oLC0k1gZCEJkxEz6MvmmYul/6jqJKm8kLY95P7eYv4nablJIBPDywwCFHy5mTO15jA2OpB0mr5co6qH+5KNDBnYZy73ANK/YK0CV1H2HufVg39Xz1K0cg7iaMNylZdYBDJijrX9X+q45LFuQxs+sth/5YMlxtnUX8VMyolyrHCCx2Xkhz+Bpi0xtOIfa1Xd2hEZXw2LcE24MA/ffRX6Zw7LUBFDpXR0qzw3xZZsrEnyV0DUR2FM6j5e3YurOWOX2rusg6yGwyRHnvbkkDWqnTwdxincwCcH4viuOSDSGJC5qVFG0rON+itDEyp8UlvXG//3ZtlHDNPDNvQWH2kqjWteRKBRfWQvtkeQ+8bcZp0dKEZefA6/YAmsl9KSS5uaabyx1TIj7dPDNvQWH2kqjWteRKBRfWQ5pAWWI7DDd9Wd3rDUUHuaUXqDTxpUdnosCIEqSmYjujlyJ8ajCPioRTKKYpsxX4fF64SNG5mjd11xET5YjaoImype4k6D127MsOeE4fdPJbyQtj3k/t5i/idpuUkgE8NlMC+98yU/tS45H1xmSGrIzmirBZe/D2wXyEM2hu1kSilCH6bNivRSolyELOkDmgUkR5725JA1qp08HcYp3MAnjG0zt2RYiNI3TY835WPCD/hsOhj7C4HVZNqyRtsF8xc8tNaiYApJ9WxqeWB8EPLLZ7/SBHZm5B53pLiLboT0iMmPHuXw4AolY8emcZCHsXEYxMfz3qogSyiqBokHVBY24OmP5FCBLvLALgs1G0Fer48h1CyUXl4MgMty86bz2yLHpbKNOruRPQEq0BRyBD8KN0829oYQWFhlFHNsCuMRtmmyE3SvVQvTF01IQNBpTbX7c27oXTaQ9bWjGZPN84OVs8ji96zqCEwT3sw9pP2jnCR45669+Ey6HhDVVMkBjiyF+XUYU5/nAtJbQKktDE4lAzqsKykPr7YDZzwNesEoy+jyNvXUgzSrYrdyQbGAkriKdq3H7ofu8o/o24O6GsVUdEdK0a86J7Ttz9LghxDQPhttaUscdEok34u4fCcGHe3+S/D7xITMtry99bdKwAo0zctJ3l48vcFveGGmoOi+WZJe3JPBy33NPW1ECnL+rqXRzv99MbTt6aPtKSgHp4pLPa8Tzb5JUMJhg3nDs59B5vQmMWIRxo6U537oZmXKKZskR5725JA1qp08HcYp3MAnU+wCcIPHBzPtwAfq0gJOnZAyUSYi5pywnJ47P3TZtD/w75imsLbS5NyWufqsHfTsvJC2PeT+3mL+J2m5SSATw4eFSckWdlQpSJagutZVVOYs1ePkl+XonozyeqEyiM4+cRtyPmIAUDcMNT/NR42Idh9pdaFuaMI+w2JopuqCgJAwObGHFt3boeN9N1HHbDuMPXNmFCvaEKhoediwizdsYeDyMQ4frd/20qdFFE6p4K+vcp2Ig9wvWogwGohjPteMe4Pw2TQgpHAsmtiRdNWoIXBfiyrIwRBZ+UrNh4VfCdAjKia5x8RW5XNj60N2LwGya0M40xfIM9HtPevJpXHwsaUKRq5kgLTC7b2rMtixx7VcXU2hx9yPTytu1VuuJQeEvwJSBlU4H9s5cd9qfNv7EhPKJ6uahYfdNxUye5foeeo5cifGowj4qEUyimKbMV+H7B9Ebp/k3Msw30oSxHmTFx4kgpjDhKZOOOILynXlf5stVxK4cl33CfGhr8XCJnTBabITdK9VC9MXTUhA0GlNtYpyUX6yioc1zMngK8CjPD4+0X3VSIgyOdSCZIjjosKApTeNJFKJuMxnhdfS6lKse3iJkjnL+8RbtFSmnjqWPgsLeP0i7KXdgeN392zm+NSmklPYmTV/ExU8rDlnQRBeWI8fowapgLCyis8DNemye9emLTG04h9rVd3aERlfDYtwLcOvaXO+ctZf5C3A6X7uUGCPlypbdmS40VhrBg/WXtnglAlx3Iw25JkgIuMeB19YMVDC1qU0Eggx0/fpFRBFvxkr/pdzsA0vjLpdpWTY+I9ND2JqJSsvLleyippforkH5fotzOT1G1IqDo6aEpZFVEzOPSvL5J1hgSfMprs47lIFbejVwpUw9picMt7uU8cTJW/wIis+1YYhSQtgzKW1N9OyEKrDtkt8E53BVbsEB7rN1ItuGpj7OCffDfnmhNZUQpG5NUoKvUifCovaLnrmQYf9jnRsxWOAuocUJH/eCowGXTLi2hh599I9eMQ2n+tj2G9HCzPSfcapllLftHEP9A=="));

        // For this app code the response argument is ignored and the embedded JSON below is used
        // instead.
        if (AppConfig.getAppCode().equals("ccr_wjb")) {

            // Embedded interface map with status 1, every endpoint URL, and under_construction set
            // to 0.
            String testUrl = "{\"status\":1,\"interfaces\":{\"login\":\"https://learning.example/device/login.do\",\"get_sms\":\"https://learning.example/device/get_sms.do\",\"password_getback\":\"https://learning.example/device/password_getback.do\",\"password_change\":\"https://learning.example/device/password_change.do\",\"register_sms\":\"https://learning.example/device/register_sms.do\",\"register\":\"https://learning.example/device/register.do\",\"system_time\":\"https://learning.example/device/system_time.do\",\"learning_interest\":\"https://learning.example/device/learning_interest.do\",\"learning_interest_select\":\"https://learning.example/device/learning_interest_select.do\",\"recommend\":\"https://learning.example/device/recommend.do\",\"course_home_recommend\":\"https://learning.example/device/course_home_recommend.do\",\"search_keyword\":\"https://learning.example/device/search_keyword.do\",\"login_checkCodeLogin\":\"https://learning.example/device/login_checkCodeLogin.do\",\"teacher\":\"https://learning.example/device/teacher.do\",\"notice\":\"https://learning.example/device/notice.do\",\"authority\":\"https://learning.example/device/classroom/authority.do\",\"category\":\"https://learning.example/device/category.do\",\"subject\":\"https://learning.example/device/subject.do\",\"subject_search\":\"https://learning.example/device/subject_search.do\",\"get_public_key\":\"https://learning.example/device/get_public_key.do\",\"course_hot\":\"https://learning.example/device/course_hot.do\",\"course_recommend\":\"https://learning.example/device/course_recommend.do\",\"user_course_update_study_course\":\"https://learning.example/portal/user_course_update_study_course.do\",\"user_course_checkout_study_course\":\"https://learning.example/portal/user_course_checkout_study_course.do\",\"course_newest\":\"https://learning.example/device/course_newest.do\",\"course_good\":\"https://learning.example/device/course_good.do\",\"course_search\":\"https://learning.example/device/course_search.do\",\"teacher_course\":\"https://learning.example/device/teacher_course.do\",\"course_list\":\"https://learning.example/device/course_list.do\",\"course_type\":\"https://learning.example/device/course_type.do\",\"course_complete\":\"https://learning.example/device/course_complete.do\",\"course_uncomplete\":\"https://learning.example/device/course_uncomplete.do\",\"course_favorite\":\"https://learning.example/device/course_favorite.do\",\"course_unfavorite\":\"https://learning.example/device/course_unfavorite.do\",\"course_collect\":\"https://learning.example/device/course_collect.do\",\"class_course\":\"https://learning.example/device/class_course.do\",\"course\":\"https://learning.example/device/course.do\",\"course_elective\":\"https://learning.example/device/course_elective.do\",\"course_unelective\":\"https://learning.example/device/course_unelective.do\",\"course_comment_list\":\"https://learning.example/device/course_comment_list.do\",\"course_comment_send\":\"https://learning.example/device/course_comment_send.do\",\"course_comment_delete\":\"https://learning.example/device/course_comment_delete.do\",\"course_note_update\":\"https://learning.example/device/course_note_update.do\",\"course_note_delete\":\"https://learning.example/device/course_note_delete.do\",\"exam_course_start\":\"https://learning.example/device/exam_course_start.do\",\"study_sync\":\"https://learning.example/device/study_sync.do\",\"user_record\":\"https://learning.example/device/user_record.do\",\"questionnaire\":\"https://learning.example/device/questionnaire.do\",\"user\":\"https://learning.example/device/user.do\",\"user_detail\":\"https://learning.example/device/user_detail.do\",\"clazz\":\"https://learning.example/device/clazz.do\",\"clazz_detail\":\"https://learning.example/device/clazz_detail.do\",\"clazz_register\":\"https://learning.example/device/clazz_register.do\",\"toolbox\":\"https://learning.example/device/toolbox.do\",\"exam_user_list\":\"https://learning.example/device/exam_user_list.do\",\"toolbox_album_upload\":\"https://learning.example/device/toolbox_album_upload.do\",\"toolbox_album_delete\":\"https://learning.example/device/toolbox_album_delete.do\",\"toolbox_album_zan\":\"https://learning.example/device/toolbox_album_zan.do\",\"evaluation\":\"https://learning.example/device/evaluation.do\",\"user_status\":\"https://learning.example/device/user_status.do\",\"miniprogramTeacher_course\":\"https://learning.example/miniprogram/teacher_course.do\",\"miniprogramGetWechatInfo\":\"https://learning.example/miniprogram/getWechatInfo.do\",\"miniprogramGetUserInfo\":\"https://learning.example/miniprogram/getUserInfo.do\",\"miniprogramLogin\":\"https://learning.example/miniprogram/login.do\",\"version_check\":\"https://learning.example/device/version_check.do\",\"exception_push\":\"https://learning.example/device/exception_push.do\",\"syncfail_upload_file\":\"https://www.portal.example/device/syncfail_upload_file.do\",\"datetime\":\"https://learning.example/device/datetime.do\",\"register_input\":\"https://learning.example/portal/register_input.do\",\"under_construction\":0,\"under_construction_url\":\"https://www.portal.example/mobile/site_construction/under_construction.html\",\"download\":\"https://learning.example/app/index.html\"}}";

            // The embedded JSON is validated the same way as a remote reply before it is stored
            // and used.
            if (!TextUtils.isEmpty(testUrl) && StringUtil.isJson(testUrl)) {
                AppSession.getInstance().putString("interfaceJson", testUrl);
                response = testUrl;
            } else {
                response = "";
            }

        } else {
            // An empty or non-JSON reply is turned into an empty string. The stored
            // "interfaceJson" and the current `interfaces` are then left unchanged.
            if (!TextUtils.isEmpty(response) && StringUtil.isJson(response)) {
                AppSession.getInstance().putString("interfaceJson", response);
            } else {

                response = "";
            }
        }

        Logger.logError("json字符串==" + response);

        // `interfaces` is replaced only by a successful parse. On invalid input the previous
        // endpoints stay in use.
        if (!TextUtils.isEmpty(response) && StringUtil.isJson(response)) {
            interfaces = GsonHolder.getGson().fromJson(response, InterfaceJsonBean.class).interfaces;
        }

        // under_construction is compared as the strings "1" and "0". A null or any other value
        // causes no navigation.
        if (interfaces != null) {
            //检查维护页面是否是显示状态
            boolean showMaintenance = AppConfig.isActivityRunning(
                    MyApplication.getAppContext(), MaintenancePageActivity.class.getName());

            //若 under_construction = 1, 则转到 维护页面
            if (interfaces.under_construction != null &&
                    interfaces.under_construction.equals("1") && !showMaintenance) {

                // The application context is used, so the launch does not depend on the activity.
                // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK
                // discards the existing screens.
                Intent intent_maintenance = new Intent(
                        MyApplication.getAppContext(), MaintenancePageActivity.class);
                // The showMaintenance check above prevents relaunching the maintenance page when
                // it is already showing.
                intent_maintenance.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getAppContext().startActivity(intent_maintenance);

            }

            //若 维护页面为显示状态,但under_construction = 0, 转到 欢迎页面(即刷新)
            if (showMaintenance && interfaces.under_construction != null &&
                    interfaces.under_construction.equals("0")) {

                // Only when the maintenance page is showing and the flag is back to "0" does the
                // app restart at WelcomeActivity, which clears the maintenance task.
                Intent intent_maintenance = new Intent(
                        MyApplication.getAppContext(), WelcomeActivity.class);
                intent_maintenance.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getAppContext().startActivity(intent_maintenance);
            }

        }
    }

    /**
     * Routes each reply by the request code given when it was issued. Codes that no case handles
     * are ignored.
     */
    @Override
    public void onNetSuccess(NetResponse response) {
        switch (response.code) {

            //<editor-fold desc="2.检查接口json文件更新----------------------------------">
            case 771:
                // Any body, even an invalid one, is passed on. handleInterfaceJson decides whether
                // to use it.
                handleInterfaceJson(response.result);
                break;
            //</editor-fold>

            //<editor-fold desc="3.检查用户状态------------------------------------------------------">
            case 769:
                Logger.logError("CODE_STATUS==" + response.result);
                // Non-JSON bodies are ignored. A reply counts only when status is 1.
                if (StringUtil.isJson(response.result)) {
                    UserStatusBean userStatusBean = GsonHolder.getGson().fromJson(response.result, UserStatusBean.class);
                    if (userStatusBean.status == 1) {
                        // Any user_status other than 1 forces a re-login and shows the server's
                        // message. The return skips the rest of the handling.
                        if (userStatusBean.user_status != 1) {
                            restartLogin();
                            ToastUtil.show(userStatusBean.message);
                            return;
                        } else {


                            // The application context is used here, so the preferences stay
                            // reachable after detachActivity.
                            SharedPreferences config = MyApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = config.edit();

                            int isUpload = 0;
                            // A sync failure with is_upload still 0 leads to an upload. For
                            // example, sync_fail 1 with is_upload 0 uploads, while sync_fail 1
                            // with is_upload 1 does nothing.
                            if (userStatusBean.sync_fail == 1) {

                                //对比有没提交，如果没有，则提交

                                //是否提交
                                isUpload = config.getInt("is_upload", 0);

                                if (isUpload == 0) {

                                    try {
                                        // The sync JSON is stored under "sync". An empty result is
                                        // replaced by a fixed placeholder text, so the key is
                                        // never saved empty.
                                        String syncJson = ScormStudyManager.buildSyncJson();
                                        editor.putString("sync", TextUtils.isEmpty(syncJson) ? "已提交" : syncJson);
                                        editor.commit();

                                        // The zipped app data at this path is sent as the
                                        // multipart field "file".
                                        String filepath = LogFileUtils.zipAppData(activity);

                                        // The upload URL comes from the syncfail_upload_file entry
                                        // of the current `interfaces`.
                                        RequestParams requestParams = RequestFactory.plainRequest(interfaces.
                                                syncfail_upload_file);
                                        List<KeyValue> mulKeyValues = new ArrayList<>();
                                        KeyValue mulKeyValue = new
                                                KeyValue("file", new File(filepath));
                                        mulKeyValues.add(mulKeyValue);

                                        MultipartBody multipartBody = new MultipartBody(mulKeyValues, "UTF-8");
                                        requestParams.setRequestBody(multipartBody);

                                        // The upload is asynchronous. Only a reply with status 1
                                        // marks it done, and errors or cancellation leave the flag
                                        // at 0 so the next status check retries.
                                        NetworkClient.getInstance().getHttpManager().
                                                post(requestParams, new Callback.CommonCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        // The reply is parsed into BaseBean so its status
                                                        // field decides whether the upload counts as done.
                                                        BaseBean baseResponse =
                                                                GsonHolder.getGson().fromJson(s, BaseBean.class);
                                                        if (baseResponse.status == 1) {
                                                            // The application context is used, so the flag is
                                                            // written even after detachActivity.
                                                            SharedPreferences config =
                                                                    MyApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                                                            SharedPreferences.Editor editor = config.edit();
                                                            editor.putInt("is_upload", 1);
                                                            editor.commit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable, boolean b) {

                                                    }

                                                    @Override
                                                    public void onCancelled(CancelledException e) {

                                                    }

                                                    @Override
                                                    public void onFinished() {

                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                // With no sync failure reported, the flag is reset so a later
                                // failure triggers a fresh upload.
                                editor.putInt("is_upload", 0);
                                editor.commit();
                            }


                            Integer.parseInt(userStatusBean.theme);
                        }
                    }
                }

                break;
            //</editor-fold>

            //------------------------------------- 6.检查是否有新版本
            case 770:

                if (StringUtil.isJson(response.result)) {
                    final BlendBean entity = GsonHolder.getGson().fromJson(response.result, BlendBean.class);
                    if (entity.status == 1) {
                        if (entity.version_status != 0) {
                            // version_status 1 gives an optional update dialog. Any other nonzero
                            // value gives a dialog with only the confirm button.
                            showUpdateDialog(entity);
                        }
                    }
                }

                break;

            // A status-1 reply under this code marks the upload as done, using the activity's
            // "config" preferences.
            case 4660:

                Logger.logError(response.result);

                BaseBean baseBean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);

                if (baseBean.status == 1) {
                    SharedPreferences config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = config.edit();
                    editor.putInt("is_upload", 1);

                    editor.commit();
                }
                break;
        }
    }

    /**
     * Builds and shows the update dialog unless one already exists. Confirming starts downloadApk
     * with the entity's update_url.
     */
    public final void showUpdateDialog(final BlendBean entity) {

        if (updateDialog != null) {
            return;
        }

        dialogBuilder = new MessageDialog.MessageDialogBuilder(activity);

        // Optional update: both buttons dismiss and clear updateDialog, so a later version reply
        // can show the dialog again.
        if (entity.version_status == 1) {
            updateDialog = dialogBuilder.setTitle(R.string.tv_tip).setMessage(entity.message).
                    setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateDialog = null;
                            downloadApk(entity.update_url);
                        }
                    }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateDialog = null;
                        }
                    }).create();
        } else {
            // Forced update: the only button downloads without clearing updateDialog, so the guard
            // above blocks any further dialog.
            updateDialog = dialogBuilder.setTitle(R.string.tv_tip).setMessage(entity.message).
                    setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            downloadApk(entity.update_url);
                        }
                    }).create();
        }

        // Applies to both variants, so the back key cannot dismiss the dialog and the user must
        // press a button.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * Static accessor that reads the presenter's activity field when it is called. The download
     * callback uses it to get the current value rather than one captured earlier.
     */
    public static Activity getActivity(AppUpdatePresenter presenter) {
        return presenter.activity;
    }

    /**
     * Returns true only when the APK's signing certificates equal the installed package's,
     * compared in order with matching count. It returns false when the context or file is null,
     * the file is missing, the archive cannot be parsed or has no signatures, or the installed
     * package is not found. For example, an APK signed with a different key gives false, and the
     * caller deletes it.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        if (context == null || apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive with an empty signature array is rejected here instead of being compared.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares element by element with Signature.equals, so both arrays must
            // list the same certificates in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
