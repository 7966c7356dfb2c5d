/*
 * Reads /proc/meminfo line by line and turns the first MemTotal line into a GB figure with one
 * decimal, returned as a string. The reader and its buffer are closed quietly in finally on every
 * path.
 */
package com.edu.npy.room.util;

import com.edu.room.base.anim.IoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtil {
   public static ChangeQuickRedirect patchRedirect;

    /**
     * Reads the total memory in GB from /proc/meminfo, or "Unavailable".
     */
    public static String getTotalMemory() {
        FileReader f = null;
        BufferedReader br = null;
       PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 16324);
       if (proxy.isSupported) {
          return (String) proxy.result;
       }
        String file = "/proc/meminfo";
        try {
            f = new FileReader(file);
            br = new BufferedReader(f, 2048);
            String line = null;
            while ((line = br.readLine()) != null) {
                String memTotalText = "";
                if (line != null) {
                    // Lines without MemTotal: are skipped, and the first matching line always
                    // returns, so later lines are never read.
                    if (line.contains("MemTotal:")) {
                        memTotalText = line.substring(line.indexOf("MemTotal:"));
                    } else
                        continue;
                }
                // Every non-digit is stripped, so MemTotal:  3906876 kB becomes 3906876; a line
                // with no digits leaves an empty string that fails the pattern and returns
                // Unavailable.
                Matcher isNum = Pattern.compile("^[0-9]+$").matcher(memTotalText.replaceAll("\\D+",""));
                if (isNum.find()) {
                    long totalMemKb = Integer.parseInt(memTotalText.replaceAll("\\D+",""));
                    // Converts kB to GB by dividing by 1024 twice: 3906876 / 1048576 is about
                    // 3.73, which is formatted below as 3.7.
                    double totalGB = (double)totalMemKb/1024.0/1024.0;
                    DecimalFormat df = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
                    String totalGBFormat = df.format(totalGB);
                    // Parsing the text and turning it back into a string drops the trailing space
                    // from the format pattern, yielding 3.7.
                    return String.valueOf(Double.parseDouble(totalGBFormat));
                } else
                    return "Unavailable";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                IoUtils.closeQuietly(br);
            }
            if (f != null) {
                IoUtils.closeQuietly(f);
            }
        }
        return "Unavailable";
    }
}
