/*
 * Encrypts a string with RSA under a public key read from an app asset. encryptContent loads the
 * key through readPublicKey on every call and turns any failure, from a missing asset to a cipher
 * error, into a null result.
 */
package com.bytedance.bdp.bdpbase.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the platform's public key, which the host app ships as the asset
 * "bdp_public_key.pem" (X.509, PEM). Without the key, or when encryption fails, the result is null.
 */
public final class RSAUtil {
    static final String PUBLIC_KEY_ASSET = "bdp_public_key.pem";

    private RSAUtil() {
    }

    public static byte[] encryptContent(Context context, String content) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(context));
            // With PKCS#1 v1.5 padding the UTF-8 bytes may be at most the key's modulus size minus
            // 11 bytes; longer content makes doFinal throw, which ends as null.
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey readPublicKey(Context context) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(PUBLIC_KEY_ASSET)) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Strips armour lines such as "-----BEGIN PUBLIC KEY-----" and all whitespace, leaving
        // only the Base64 body that the X.509 key spec decodes.
        String pem = out.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
    }
}
