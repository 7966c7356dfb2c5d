/*
 * Formats a byte count as a short text. It divides by 1024 repeatedly and stops at the first unit
 * where a further division would drop below 1, rounding half-up to two decimals for KB and above.
 */
package com.edu.classroom.base.ui.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

    public static ChangeQuickRedirect patchRedirect;

    private static final String SEPARATOR = File.separator;

    public static String formatSize(double size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{size}, null, patchRedirect, true, 2364);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        double result = size / 1024;
        // Values below 1024, negative ones included, are returned without rounding and in double
        // form, e.g. 512 gives "512.0B".
        if (result < 1) {
            return size + "B";
        }
        size = result;
        result = size / 1024;
        if (result < 1) {
            // Built from the decimal string so that rounding uses the digits shown: 1.005 becomes
            // 1.01. For example, 1536 gives 1.5 and then "1.50KB".
            BigDecimal bd = new BigDecimal(Double.toString(size));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "KB";
        }
        size = result;
        result = size / 1024;
        if (result < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(size));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "MB";
        }
        size = result;
        result = size / 1024;
        if (result < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(size));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "GB";
        }
        size = result;
        // TB is the last unit, so any larger value stays in TB; e.g. 2048 TB gives "2048.00TB".
        BigDecimal bd = new BigDecimal(size);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString() + "TB";
    }

}
