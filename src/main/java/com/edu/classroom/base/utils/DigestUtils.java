/*
 * Computes the MD5 of a string as lowercase hex. The text is encoded as UTF-8 and the digest bytes
 * go through HexUtils.toHexString. md5 forwards to a general digest helper, and PatchProxy can
 * replace either method's result.
 */
package com.edu.classroom.base.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

  private DigestUtils() {

  }

  public static String md5(String text) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{text}, null, patchRedirect, true, 2720);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return digest(text, "MD5");
  }

  private static String digest(String text, String algorithm) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{text, algorithm}, null, patchRedirect, true, 2722);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Null or empty input yields an empty string without hashing.
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    MessageDigest md = null;
    try {
      md = MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      // If the platform lacks the algorithm, the input text itself is returned unchanged.
      return text;
    }
    try {
      byte[] digestBytes = md.digest(text.getBytes("utf8"));
      // MD5 yields 16 bytes, so the result is 32 hex characters.
      return HexUtils.toHexString(digestBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only after an encoding or digest exception, which is printed and then reported as an
    // empty string.
    return "";
  }
  public static ChangeQuickRedirect patchRedirect;
}
