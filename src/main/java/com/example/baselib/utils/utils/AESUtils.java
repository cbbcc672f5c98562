/*
 * Encrypts and decrypts strings with AES in CBC mode, carrying ciphertext as Base64, and builds
 * random 16-character strings. encrypt stores a fresh IV string in the shared static VIPARA, and
 * decrypt reads whatever VIPARA holds when it is called, so the two meet through that field. Key
 * strings become raw AES keys through their UTF-8 bytes, and failures come back as null.
 */
package com.example.baselib.utils.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String KEY = "REPLACE_WITH_KEY";
    public static final String CODE_TYPE = "UTF-8";
    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/pkcs7padding";//AES是加密方式 CBC是工作模式 pkcs7padding是填充模式

    /**
     * 向量key. Each encrypt picks a new one, which the caller sends beside its ciphertext; decrypt
     * uses the one from the latest encrypt.
     */
    public static String VIPARA = getGUID2();

    /**
     * aes加密方法结束后为base64结果
     *
     * @return String
     */
    public static String encrypt(String cleartText, String SECRET_KEY) {
        // Null or empty input is returned as given, so a null result may mean null input as well
        // as a failure.
        if (cleartText == null || "".equals(cleartText)) return cleartText;
        byte[] encrypted = null;
        try {
            // The key's UTF-8 bytes must number 16, 24 or 32, or init throws and the catch returns
            // null.
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);

            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            VIPARA = getGUID2();
            // getGUID2 gives 16 lowercase letters of one UTF-8 byte each, which matches the
            // 16-byte IV that AES in CBC mode needs.
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes(CODE_TYPE));

            byte[] byteContent = cleartText.getBytes(CODE_TYPE);
            // 初始化
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes(CODE_TYPE), AES), iv);
            encrypted = cipher.doFinal(byteContent);
            return Base64.encodeToString(encrypted, Base64.DEFAULT);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密base64的类
     *
     * @return String
     */
    public static String decrypt(String encrypted, String SECRET_KEY) {
        if (encrypted == null || "".equals(encrypted)) return encrypted;
        byte[] cleartText = null;
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);

            // Ciphertext from any encrypt before the latest one will not come back as its original
            // text, since VIPARA has moved on.
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes(CODE_TYPE));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes(CODE_TYPE), AES), iv);

            cleartText = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(cleartText, CODE_TYPE);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取秘钥
     */
    private static SecretKeySpec getSecretKey(String seed) {
        // Seeds a SecureRandom with the seed's default-charset bytes and lets it drive a 128-bit
        // AES key generator; any error gives null.
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(AES);
            SecureRandom secureRandom = new SecureRandom(seed.getBytes());
            keyGen.init(128, secureRandom);
            SecretKey secretKey = keyGen.generateKey();
            return new SecretKeySpec(secretKey.getEncoded(), AES);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取GUID
     */
    public static String getGUID() {
        StringBuilder uid = new StringBuilder();//产生16位
        Random rd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            // nextInt(3) yields only 0, 1 or 2, so the default branch is never taken and each pass
            // adds one character: a digit, a char code from 65 to 89, or a char code from 97 to
            // 121.
            switch (rd.nextInt(3)) {
                case 0:
                    uid.append(rd.nextInt(10));
                    break;
                case 1:
                    uid.append((char) (rd.nextInt(25) + 65));
                    break;
                case 2:
                    uid.append((char) (rd.nextInt(25) + 97));
                    break;
                default:
                    break;
            }
        }
        return uid.toString();
    }

    public static String getGUID2() {
        StringBuilder uid = new StringBuilder();//产生16位
        Random rd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            uid.append((char) (rd.nextInt(25) + 97));
        }
        return uid.toString();
    }
}
