/*
 * Encrypts and decrypts strings with AES in ECB mode under the class's fixed key, using Base64 for
 * the ciphertext; encrypt lets exceptions propagate, while decrypt turns any failure into null.
 */
package com.example.baselib.utils.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESencrp {

    private static String key = "REPLACE_WITH_KEY";
    private static String iv = "";

    public String encrypt(String text) throws Exception {
        Cipher cipher=Cipher.getInstance("AES/ECB/PKCS5Padding");
        // No IV is passed, since ECB takes none; the key string's default-charset bytes must be
        // 16, 24 or 32 long.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] indata = text.getBytes("utf-8");
        byte[] encripteddata = cipher.doFinal(indata);
        return Base64.encodeToString(encripteddata,Base64.DEFAULT);
    }

    public String decrypt(String encrypted) throws Exception {
        try {
            SecretKeySpec key1 = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher=Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key1);
            byte[] base64Edata = Base64.decode(encrypted,Base64.DEFAULT);
            byte[] original = cipher.doFinal(base64Edata);
            return new String(original, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }
}
