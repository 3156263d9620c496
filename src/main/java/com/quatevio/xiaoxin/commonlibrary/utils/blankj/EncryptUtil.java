package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as an upper-case hex string.
 */
public final class EncryptUtil {

    public static String encryptToString(String data) {
        try {
            // UTF-8 keeps the digest the same on every device. A null data throws
            // NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros, so the 16 digest bytes always give 32 upper-case
                // characters.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
