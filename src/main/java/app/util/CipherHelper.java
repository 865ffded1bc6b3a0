package app.util;

import android.content.Context;

/**
 * Stands where the app decrypted (and encrypted) its hidden strings with a device-derived key.
 * No working cipher is written here: the hidden strings are not decoded. Both calls hand back
 * their input unchanged, so a plain value passes through and a hidden one stays hidden.
 */
public class CipherHelper {

    public static CipherHelper instance;

    public static synchronized CipherHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CipherHelper();
        }
        return instance;
    }

    public String decryptWithDeviceKey(String text) {
        return text;
    }

    public String encryptWithDeviceKey(String text) {
        return text;
    }
}
