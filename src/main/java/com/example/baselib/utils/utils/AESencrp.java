package com.example.baselib.utils.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESencrp {

    private static String key = "REPLACE_WITH_KEY";
    private static String iv = "";

    public String encrypt(String s1) throws Exception {
        String s2 = new String();
        Cipher cipher=Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] indata = s1.getBytes("utf-8");
        byte[] encripteddata = cipher.doFinal(indata);
        s2 = Base64.encodeToString(encripteddata,Base64.DEFAULT);
        return s2;
    }

    public String decrypt(String s1) throws Exception {
        try {
            SecretKeySpec key1 = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher=Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key1);
            byte[] base64Edata = Base64.decode(s1,Base64.DEFAULT);
            byte[] original = cipher.doFinal(base64Edata);
            String decodedata = new String(original, "utf-8");
            return decodedata;
        } catch (Exception e) {
            return null;
        }
    }
}
