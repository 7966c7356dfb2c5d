/*
 * Hashes a string with MD5 and renders the 16-byte digest as lowercase hex through toHex. Any
 * failure, including a null input that throws inside the try, yields an empty string instead of an
 * exception.
 */
package com.edu.npy.room.project.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class MD5Util {
   public static ChangeQuickRedirect patchRedirect;

    public static String md5(String sp) {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sp}, null, patchRedirect, true, 16060);
       if (proxy.isSupported) {
          return (String) proxy.result;
       }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under different default charsets.
            digest.update(sp.getBytes());
            byte[] encryption = digest.digest();
            return toHex(encryption);
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytesp) {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytesp}, null, patchRedirect, true, 16061);
       if (proxy.isSupported) {
          return (String) proxy.result;
       }
        StringBuffer hexString = new StringBuffer();
        for (byte b : bytesp) {
            // Masking with 255 turns the signed byte into 0..255, so -1 becomes ff and 10 becomes
            // a, which is padded below to 0a; the result is 32 characters.
            String s = Integer.toHexString(b & 255);
            if (s.length() == 1) {
                hexString.append('0');
            }
            hexString.append(s);
        }
        return hexString.toString();
    }
}
