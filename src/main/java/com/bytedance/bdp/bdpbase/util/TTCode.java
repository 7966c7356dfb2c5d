package com.bytedance.bdp.bdpbase.util;

/**
 * A one-off AES key and iv, and the code that hands them to the platform: "key#iv" RSA-encrypted
 * with the platform's public key, Base64 (URL safe, no wrap).
 */
public class TTCode {
    public final String i;
    public final String v;
    public final String code;

    public TTCode(String i, String v, String code) {
        this.i = i;
        this.v = v;
        this.code = code;
    }
}
