package com.bytedance.bdp.bdpbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The platform's exchange of secrets: a random AES key and iv go to the server RSA-encrypted
 * (TTCode), and what the server sends back under them is AES/CBC, Base64.
 */
public final class SafetyUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SafetyUtil() {
    }

    /** 16 random letters/digits: an AES-128 key or iv. */
    public static String genRandomString() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Null when the text can't be decrypted with this key and iv. */
    public static String AESDecrypt(String key, String iv, String encrypted) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A fresh key and iv with their code; the code is null when they could not be encrypted. */
    public static TTCode generateTTCode(Context context) {
        String key = genRandomString();
        String iv = genRandomString();
        byte[] secret = RSAUtil.encryptContent(context, key + "#" + iv);
        String code = secret == null ? null : Base64.encodeToString(secret, Base64.URL_SAFE | Base64.NO_WRAP);
        return new TTCode(key, iv, code);
    }
}
