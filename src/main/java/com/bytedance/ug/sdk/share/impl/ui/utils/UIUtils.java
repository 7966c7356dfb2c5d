/*
 * View helpers: dp to pixels by screen density, and setting a background without failing on a null
 * view.
 */
package com.bytedance.ug.sdk.share.impl.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers of the share panel. */
public final class UIUtils {
    private UIUtils() {
    }

    /**
     * On a density of 2.0, 8 dp gives 16 px, and the result is not rounded.
     */
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void setViewBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }
}
