package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference file AppSession keeps the session in ("security_prefs"). Stored in its plainest
 * working form: a private SharedPreferences file, with no encryption.
 */
public class SecurePreferences {

    public final SharedPreferences prefs;

    public SecurePreferences(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
