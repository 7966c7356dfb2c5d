// Stand-in for the vendor's base utility library's digest helper (com.bytedance.common.utility,
// not served): the MD5 of bytes as lower-case hex, null when MD5 is unavailable.
package com.bytedance.common.utility;

import java.security.MessageDigest;

public final class DigestUtils {
    private DigestUtils() {}

    public static String hexDigest(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
