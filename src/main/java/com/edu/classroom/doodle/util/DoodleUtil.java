/*
 * Converts between dp and px with the display density cached in a static field, tests whether the
 * screen size class is extra large, and derives a size from a level and a width. The density
 * starts at -1 as a not-loaded marker and is loaded from the application context on the first
 * conversion.
 */
package com.edu.classroom.doodle.util;

import android.content.Context;
import android.content.res.Configuration;

import com.edu.classroom.doodle.model.DoodleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DoodleUtil {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared by every caller; any value below zero means the density has not been read yet.
     */
    public static float density = -1;

    private static void loadDensity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 6385).isSupported) {
            return;
        }
        // If reading the density throws, the exception is swallowed and density stays -1, so the
        // next conversion tries to load it again.
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
        }
    }

    /**
     * dp转px
     *
     * @param dp 需要转化的dp值
     * @return dp对应的px值
     */
    public static float dpToPx(Context context, float dp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, patchRedirect, true, 6386);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        // The density is loaded through the application context, not the context that was passed
        // in.
        if (density < 0) {
            loadDensity(context.getApplicationContext());
        }
        // Zero returns 0 whatever the cached density is.
        if (dp == 0) {
            return 0;
        }
        // Example: 10 dp at density 2.0 gives 20 px.
        return dp * density;
    }

    /**
     * px转dp
     *
     * @param px 需要转化的px值
     * @return px对应的dp值
     */
    public static float pxToDp(Context context, float px) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(px)}, null, patchRedirect, true, 6387);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        if (density < 0) {
            loadDensity(context.getApplicationContext());
        }
        if (px == 0) {
            return 0;
        }
        // Example: 30 px at density 3.0 gives 10 dp.
        return px / density;
    }

    /**
     * 判断当前设备是不是平板
     *
     * @return 当其为true时，当前设备为平板
     */
    public static boolean isTablet(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 6388);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Masks out the size bits of screenLayout; true for the extra-large size class or any
        // larger value.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static float getAdaptiveSize(Context context, int size, float width) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(size), new Float(width)}, null, patchRedirect, true, 6389);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        // For level 3 and above the result scales with the width: 10 dp at density 2.0 gives 0.2 ×
        // 20 = 4 px.
        if (size >= 3) {
            return 0.2f * dpToPx(context, width);
        }
        // Below level 3 the size and width arguments are ignored, and the result is DoodleConfig's
        // width scale converted to px with DoodleConfig's context.
        return DoodleUtil.dpToPx(DoodleConfig.getInstance().getContext(), DoodleConfig.getInstance().getWidthScale());
    }
}
