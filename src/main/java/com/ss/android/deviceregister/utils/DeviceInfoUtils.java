/*
 * Reads two hardware values for the registration header: the build serial through the install
 * SDK's SerialUtils, and the hardware address of the network interface named wlan0, written as
 * colon-separated lowercase hex pairs. It also has a small emptiness check for a JSONArray.
 */
package com.ss.android.deviceregister.utils;

import android.content.Context;

import com.bytedance.bdinstall.util.SerialUtils;

import org.json.JSONArray;

import java.net.NetworkInterface;
import java.util.Collections;

/** Hardware facts for the registration header: build serial, wlan MAC address. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getBuildSerial(Context context) {
        return SerialUtils.getSerial(context);
    }

    /** The wlan0 hardware address as "aa:bb:...", or null when there is none. */
    public static String getMacAddress(Context context) {
        try {
            // Collections.list copies the interface enumeration into a list; if
            // getNetworkInterfaces returns null, the exception this causes is caught below and the
            // method returns null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // Only the first interface named wlan0 counts: a missing or empty address ends the
                // search with null, and other interfaces are not tried.
                if (mac == null || mac.length == 0) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints each byte as two lowercase hex digits, and a negative byte such
                    // as -1 becomes ff, so six bytes give a 17-character string.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return null;
    }

    /**
     * True only for a non-null array with at least one element.
     */
    public static boolean isNotEmpty(JSONArray array) {
        return array != null && array.length() > 0;
    }
}
