/*
 * Converts bytes to a lowercase hex string, two characters per byte with the high nibble first;
 * null or empty input gives an empty string.
 */
package com.edu.classroom.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HexUtils {

  private HexUtils() {

  }

  private static final char[] hexChars = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  public static String toHexString(byte[] bytes) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{bytes}, null, patchRedirect, true, 2744);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (bytes == null || bytes.length == 0) {
      return "";
    }
    StringBuilder hex = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The byte is sign-extended to int before the shift, so the mask keeps only the four high
      // bits; e.g. -1 (0xff) gives index 15 twice, "ff", and 10 gives "0a".
      hex.append(hexChars[(b >>> 4) & 0x0f]);
      hex.append(hexChars[b & 0x0f]);
    }
    return hex.toString();
  }
  public static ChangeQuickRedirect patchRedirect;
}
