/*
 * Android Application subclass that sets up shared libraries at startup and exposes process-wide
 * static state and helpers. The static block registers default pull-to-refresh header and footer
 * factories. attachBaseContext initializes LitePal, then onCreate records the instance and context
 * before installing lifecycle callbacks, crash handling, xUtils and the X5 web engine. Static
 * helpers resolve resources through appContext and build per-user storage directories from the
 * login user id stored in AppSession, creating each directory on access. getDownloadBinder starts
 * and binds the download service lazily, its binder arrives asynchronously through a
 * ServiceConnection, and releaseDownloadService tears it down.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;

import crash.CrashUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lifecycle.ActivityCallbacks;

import prefs.SpUtils;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

import app.util.AppSession;
import app.util.FileUtils;
import app.util.GsonHolder;
import event.EventBusHelper;

/**
 * Application
 */

public class MyApplication extends Application {

    /**
     * Set only by the first onCreate call, while appInstance below is overwritten on every call.
     */
    public static MyApplication instance;

    public static MyApplication appInstance;

    public static Context appContext;

    /**
     * Passed to applyDebugMode during onCreate and defaults to false.
     */
    public static boolean debugMode;

    /**
     * Null until getSharedConfig creates it on first use.
     */
    public SpUtils sharedConfig;
    /**
     * Selects the device-name string and the grid width: true gives 2 columns, false gives 4 in
     * getColumnCount.
     */
    public static boolean isPhone = true;

    /**
     * downloadBinder stays null until onServiceConnected fires. downloadIntent and
     * serviceConnection are kept so releaseDownloadService can unbind and stop the same service.
     */
    public static DownloadService.DownloadBinder downloadBinder;
    public static Intent downloadIntent;

    public static ServiceConnection serviceConnection;

    public static int unsetCode = -11111;

    /**
     * Static maps keyed by string, so their entries live until they are removed.
     */
    public static Map<String, SeekBar> seekBars = new HashMap<>();
    public static Map<String, TextView> textViews = new HashMap<>();
    public static Map<String, ImageView> imageViews = new HashMap<>();
    public static Map<String, Callback.Cancelable> cancelables = new HashMap<>();

    /**
     * 设置默认的刷新头部
     */
    static {
        // These factories run for each SmartRefreshLayout created without its own header or
        // footer, so they are registered in a static initializer that runs before any layout is
        // built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout handle) {
                // Applies white and the app's grey as the layout's primary colors.
                handle.setPrimaryColorsId(android.R.color.white, R.color.colorGrey);
                ClassicsHeader ch = new ClassicsHeader(context);
                return ch;
            }
        });
        //设置默认的刷新尾巴
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout handle) {
                ClassicsFooter cf = new ClassicsFooter(context);
                return cf.setDrawableSize(20);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so the LitePal database is already usable by anything that touches
        // it during onCreate.
        LitePal.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before instance and appContext are set, so an override must not rely on
        // getAppContext.
        applyDebugMode(debugMode);
        if (instance == null)
            instance = this;

        appInstance = this;
        appContext = getApplicationContext();

        registerActivityLifecycleCallbacks(ActivityCallbacks.getInstance());
        CrashUtils.install(this);

        // xUtils is initialized before its HTTP and logging helpers are used, and its debug output
        // is turned off straight after.
        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志
        // Lets the X5 core download over mobile data; the null callback means completion of the
        // init is not observed.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, null);

    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        releaseDownloadService();
        super.onTerminate();
    }

    public void releaseDownloadService() {
        // Does nothing until a binder has arrived through onServiceConnected.
        if (downloadBinder != null) {
            downloadBinder.stopAll();
            EventBusHelper.unregister(DownloadService.DownloadBinder.class);
            unbindService(serviceConnection);
            stopService(downloadIntent);
            // Clearing both fields lets a later getDownloadBinder call start and bind the service
            // again.
            serviceConnection = null;
            downloadBinder = null;
        }
    }

    // 默认空实现
    public void applyDebugMode(boolean debugMode) {

    }

    public static Context getAppContext() {
        // Throws when called before onCreate has set appContext, and every static resource and
        // directory helper below depends on it.
        if (appContext == null)
            throw new RuntimeException("Context is null !!");
        return appContext;
    }

    public static int getColorCompat(int id) {
        return ContextCompat.getColor(getAppContext(), id);
    }

    public static String getDeviceName(){
        return getResString(isPhone ? R.string.device_phone : R.string.device_pad);
    }

    public static String getResString(int id) {
        return getAppContext().getString(id);
    }

    public static int getColumnCount() {
        return isPhone ? 2 : 4;
    }


    /**
     * Each call builds a new SpUtils with a cache size of 3, and getSharedConfig caches that
     * result.
     */
    public final SpUtils createSharedConfig() {
        return new SpUtils.Builder(this)
                .setCacheSize(3)
                .build();
    }


    public static SpUtils getSharedConfig(Context context) {
        // Requires the context's application to be MyApplication, otherwise the cast throws
        // ClassCastException.
        MyApplication thisApp = (MyApplication) context.getApplicationContext();
        SpUtils config;
        if ((config = thisApp.sharedConfig) == null) {
            config = thisApp.createSharedConfig();
            thisApp.sharedConfig = config;
        }
        return config;
    }

    /**
     * 获取应用Data目录 格式：.../App_Data/用户Id/
     */
    public static File getAppDataDir() {
        // With no logged-in user the id is empty, so the path is App_Data itself rather than a
        // per-user folder. mkdirs also creates any missing parents.
        File file = new File(FileUtils.getExternalCacheDir2().getParentFile(), "/App_Data/" + getLoginUserId() + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取课程主目录 格式：.../App_Data/用户Id/Course/
     */
    public static File getCourseRootDir() {
        File file = new File(MyApplication.getAppDataDir(), "/Course/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取工具箱目录 格式：.../App_Data/用户Id/toolBox/
     */
    public static File getToolBoxDir() {
        File file = new File(MyApplication.getAppDataDir(), "/toolBox/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取资源主目录 格式：.../App_Data/用户Id/Course/Course/资源名/
     */
    public static File getCourseDir(String fileName) {
        // Example: fileName "math" gives .../App_Data/<userId>/Course/Course/math.
        File file = new File(MyApplication.getCourseRootDir(), "/Course/" + fileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取用户目录 格式：应用数据目录/用户Id/
     */
    public static File getUserDir() {
        // Rooted at FileUtils.getAppDataDir, not this class's getAppDataDir, so it need not lie
        // under App_Data.
        File file = new File(FileUtils.getAppDataDir(), getLoginUserId() + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取json缓存文件目录 格式：用户目录/Json/
     */
    public static File getJsonDir() {
        File file = new File(MyApplication.getUserDir(), "/Json/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取课程下载目录 格式：资源主目录/download/
     */
    public static File getCourseDownloadDir(String fileName) {
        // Joins the course directory's path string with "/download/", giving
        // .../Course/Course/<fileName>/download.
        File file = new File(MyApplication.getCourseDir(fileName) + "/download/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getToolBoxFile(String fileName) {
        File file = new File(MyApplication.getToolBoxDir(), fileName);
        if (!file.exists()) {
            // A missing entry is created as a directory, not as a file.
            file.mkdirs();
        }
        return file;
    }

    public static File getCourseFolder(String fileName) {
        // Builds the same path as getCourseDir.
        File file = new File(MyApplication.getCourseRootDir(), "/Course/" + fileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    //获取用户信息
    public static UserBean getUserBean() {
        String userStr = AppSession.getInstance().getString("userbean", "");
        // When no user is stored, the method returns an empty UserBean rather than null.
        if (TextUtils.isEmpty(userStr)) {
            return new UserBean();
        } else {
            UserBean userBean = GsonHolder.getGson().fromJson(userStr, UserBean.class);
            LogUtil.e(userBean.toString());
            return userBean;
        }
    }

    //获取userId (not getUserId: that name is the framework's ContextWrapper.getUserId, which a static method cannot hide)
    public static String getLoginUserId() {
        String userStr = AppSession.getInstance().getString("userbean", "");
        if (TextUtils.isEmpty(userStr)) {
            // An empty id makes the directory helpers resolve to the shared App_Data and user
            // roots.
            return "";
        } else {
            // Parses the whole stored JSON on every call, since no parsed value is cached.
            UserBean userBean = GsonHolder.getGson().fromJson(userStr, UserBean.class);
            return userBean.user_id;
        }
    }

    public static DownloadService.DownloadBinder getDownloadBinder() {
        // Starts the service only when no connection exists yet. Binding completes asynchronously,
        // so the call that starts it returns null, and later calls return the binder once
        // onServiceConnected has run.
        if (downloadBinder == null && serviceConnection == null) {
            startDownloadService();
        }
        return downloadBinder;
    }

    public static DownloadService.DownloadBinder setDownloadBinder(DownloadService.DownloadBinder d) {
        downloadBinder = d;
        return d;
    }


    public static void startDownloadService() {
        // Starting the service as well as binding it keeps it running after an unbind, until
        // releaseDownloadService calls stopService.
        downloadIntent = new Intent(getAppContext(), DownloadService.class);
        getAppContext().startService(downloadIntent);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires the binder returned for this connection to be a
                // DownloadBinder.
                downloadBinder = setDownloadBinder((DownloadService.DownloadBinder) service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if needed, and the binder is delivered later on the
        // main thread.
        getAppContext().bindService(downloadIntent, serviceConnection, BIND_AUTO_CREATE);
    }
}
