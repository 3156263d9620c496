package com.velnetor.tools.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES (ECB, PKCS5 padding) of a pay password with the partner's key, as Base64 text. */
public class DesUtil {

    public static String encrypt(String data, String key) {
        try {
            // DESKeySpec takes the key's first 8 bytes. A key shorter than 8 bytes throws, and the
            // result is empty text.
            DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtil.e("DesUtil", e);
            // Any failure, including a null argument, gives empty text rather than an exception.
            return "";
        }
    }
}
