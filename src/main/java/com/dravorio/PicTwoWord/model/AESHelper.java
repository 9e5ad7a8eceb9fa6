package com.dravorio.PicTwoWord.model;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption of a text with a 128-bit key made from a seed (its SHA-256 hash), as hex. */
public class AESHelper {
    public static String encrypt(String seed, String cleartext) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(cleartext.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
