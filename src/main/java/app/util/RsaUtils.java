package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of credentials with the public key the server hands out (BaseBean.public_key):
 * the key is a Base64 X.509 (SubjectPublicKeyInfo) key, the text is encrypted with
 * RSA/ECB/PKCS1Padding and the result is returned Base64-encoded on one line.
 */
public class RsaUtils {

    public static String encryptWithPublicKey(String data, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("RSA encryption with the server key failed", e);
        }
    }

    public static String encrypt(String data, String publicKey) {
        return encryptWithPublicKey(data, publicKey);
    }
}
