/*
 * Computes the MD5 fingerprint of a package's first signing certificate as uppercase hex pairs
 * joined by colons. getSignatures reads the certificates through PackageManager, digest hashes the
 * first one, toHexString renders the bytes, and a regex inserts the colons. The result is null
 * when the package name is blank or not found, or when it has no signatures.
 */
package com.hn.valley.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class AuthUtils {

    private static final MessageDigest md5 = createMd5Digest();

    public static String getAppSignature(Context context) {
        return getPackageSignature(context, context.getPackageName());
    }

    public static String getPackageSignature(Context context, String packageName) {
        Signature sign;
        Signature[] signs = getSignatures(context, packageName);
        if (signs == null) {
            return null;
        } else {
            // Only the first certificate is fingerprinted.
            sign = signs[0];
        }
        // Each pair preceded by another pair gets a colon in front, so "ABCDEF" becomes
        // "AB:CD:EF", and the first pair has nothing before it.
        return md5ToHex(sign.toByteArray()).replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
    }

    private static String md5ToHex(byte[] bytes) {
        return toHexString(md5(bytes));
    }

    private static MessageDigest createMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isBlank(String string) {
        if (string == null || string.trim().length() == 0) {
            return true;
        }
        return false;
    }

    private static byte[] digest(byte[] bytes, String algorithm) {
        // Null or empty input gives null instead of a hash.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        byte[] result = null;
        try {
            // Each call gets its own MessageDigest instance, so calls share no digest state.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] md5(byte[] bytes) {
        return digest(bytes, "MD5");
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        if (isBlank(packageName)) {
            return null;
        }

        Signature[] signatures = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    private static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};

    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final int len = bytes.length;
        // An empty array gives null rather than an empty string.
        if (len <= 0) {
            return null;
        }
        // Each byte becomes two characters, high nibble first. For -1 the unsigned shift and mask
        // give 15 both times, so it prints "FF", and 0x3F prints "3F".
        char[] buf = new char[len << 1];
        for (int i = 0, j = 0, k; i < len; ) {
            k = bytes[i++];
            buf[j++] = HEX_DIGITS[(k >>> 4) & 0x0F];
            buf[j++] = HEX_DIGITS[k & 0x0F];
        }
        return new String(buf);
    }

}
