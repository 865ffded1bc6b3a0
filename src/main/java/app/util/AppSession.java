/*
 * Wraps one SecurePreferences store named "security_prefs", opened in private mode, behind a
 * lazily created singleton. It exposes typed put and get calls plus a few named settings with
 * fixed defaults. The store is a static field set by the constructor, so callers should go through
 * getInstance so that the store exists before any read or write. Each put opens an editor, writes
 * one key, then both applies and commits it. Each get passes the caller's default through for a
 * missing key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

/**
 * security_prefs 的
 * SharedPreferences使用；
 */
public class AppSession {
    /**
     * Static and assigned in the constructor, so it holds the store opened by the most recent
     * AppSession construction; it is null until then.
     */
    public static SecurePreferences prefs;

    public static AppSession instance;

    public AppSession() {
        prefs = new SecurePreferences(MyApplication.getAppContext(), "security_prefs", Context
                .MODE_PRIVATE);
    }

    public static AppSession getInstance() {
        // Checked once without the lock for the usual case and again inside it, so a thread that
        // waited on the lock does not build another instance after one was already set.
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /**
     * 存储Integer型数据
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 存储String型数据
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 存储boolean型数据
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * @param defaultValue 默认值
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * @param defaultValue 默认值
     */
    public Integer getInt(String key, Integer defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * @param defaultValue 默认值
     */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * 课程类型 默认 0
     */
    public Integer getCourseProperty() {
        return getInt("course_property", 0);
    }

    /**
     * 下载清晰度 默认 2
     */
    public Integer getDefinitionDownload() {
        // Goes through getInstance rather than this instance; both read the same static store, so
        // the result is the same.
        return AppSession.getInstance().getInt("definition_download", 2);
    }

    /**
     * 是否允许用移动网络进行下载
     */
    public boolean isMobileDownload() {
        return getBoolean("mobile_download", false);
    }

    /**
     * 是否允许用移动网络进行播放
     */
    public boolean isMobilePlay() {
        return getBoolean("mobile_play", false);
    }

    /**
     * 播放清晰度 默认 2
     */
    public Integer getDefinitionPlay() {
        // Like getDefinitionDownload, this reads the shared static store and returns 2 when the
        // key is unset.
        return AppSession.getInstance().getInt("definition_play", 2);
    }

}
