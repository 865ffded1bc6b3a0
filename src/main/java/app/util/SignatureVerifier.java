/*
 * Computes a fingerprint of the app's own signing certificate and compares it with an expected
 * string. The constructor runs computeSignatureHash once and keeps the result. That method takes
 * the first signature from the package info, parses it as an X.509 certificate and SHA-1 hashes
 * its encoding. It formats the digest as colon-separated uppercase hex and passes that text
 * through CipherHelper.encryptWithDeviceKey. verify then compares the stored result with
 * expectedHash after trimming both.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureVerifier {

    public Context context;
    public String expectedHash;
    /**
     * Set once in the constructor; verify trims it in place.
     */
    public String signatureHash = null;

    public SignatureVerifier(Context context, String expectedHash) {
        this.context = context;
        this.expectedHash = expectedHash;
        signatureHash = computeSignatureHash();
    }

    /**
     * Converts a byte array to a HexString
     */
    public final String toHexString(byte[] buffer) {
        // Two hex digits per byte plus colons; for example, bytes {0x0A, (byte) 0xF3} give
        // "0A:F3".
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Bytes are signed, so a negative byte sign-extends: -13 becomes "fffffff3", and the
            // length check below keeps its last two digits, "f3".
            String currentByte = Integer.toHexString(buffer[i]);
            int lenStr = currentByte.length();
            // Values below 16 give a single digit, e.g. "a", which is padded to "0a".
            if (lenStr == 1) {
                currentByte = "0" + currentByte;
            }
            if (lenStr > 2) {
                currentByte = currentByte.substring(lenStr - 2, lenStr);
            }
            sb.append(currentByte.toUpperCase());
            // No colon follows the last byte.
            if (i < buffer.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    public boolean verify() {
        // A null expected value gives false without any comparison.
        if (expectedHash != null) {
            this.signatureHash = this.signatureHash.trim();
            this.expectedHash = this.expectedHash.trim();

            return this.signatureHash.equals(this.expectedHash);
        }

        return false;
    }

    public final String computeSignatureHash() {

        PackageManager pm = this.context.getPackageManager();
        String packageName = this.context.getPackageName();
        PackageInfo packageInfo = null;

        try {
            // GET_SIGNATURES fills packageInfo.signatures with the signing certificates; only
            // index 0 is used below.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }

        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String encryptKey = null;
        try {
            // The SHA-1 digest is taken over the certificate's encoded form.
            encryptKey = toHexString(MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        // The hex fingerprint itself is not returned. verify compares this transformed value, so
        // expectedHash must be given in the same transformed form.
        return CipherHelper.getInstance(context).encryptWithDeviceKey(encryptKey);
    }
}
