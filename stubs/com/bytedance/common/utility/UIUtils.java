// Stand-in for the vendor's common utility library (com.bytedance.common.utility): view and
// dimension helpers.
package com.bytedance.common.utility;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Converts between dp and pixels with the display density, reads the screen size, sets visibility
 * and shows short toasts.
 */
public final class UIUtils {
    private UIUtils() {}

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public static void displayToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
