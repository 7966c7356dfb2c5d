/*
 * Screen-measurement and window helpers for the UI. getScreenHeight combines hasNavigationBar,
 * called on the context from NpyApkConfigDelegate, with getNavigationBarHeight, which reads the
 * system's navigation_bar_height dimen from the application resources. dpToPx scales through the
 * module's size_one_dp dimension rather than display density, and the remaining helpers set
 * immersive system-UI flags and clip a view to a rounded outline.
 */
package com.dalridex.live.ui.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;

import com.dalridex.live.components.context.NpyApkConfigDelegate;
import com.dalridex.live.ui.R;

public class ScreenUtils2 {
    /**
     * 获取设备是否存在NavigationBar：
     * 通过判断 “屏幕真实尺寸”与“应用区域尺寸” 是否相同来实现；
     * 低版本或非Activity时，根据设备是否有硬件菜单键或返回键来判断。
     */
    public static boolean hasNavigationBar(Context activity) {
        // Real metrics include the system bars while getMetrics reports only the app area, so any
        // positive gap in width or height is taken as a navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity instanceof Activity) {
            Display d = ((Activity) activity).getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            return (realWidth - displayWidth) > 0 || ((realHeight - displayHeight) > 0);

        } else {
            // Without an Activity or before API 17, a device with neither a permanent menu key nor
            // a hardware back key is assumed to use an on-screen bar.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(hasMenuKey || hasBackKey);
        }
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight() {
        // The value is the system's declared bar height, read whether or not a bar is shown, and
        // stays 0 below KitKat or when the dimen is not found.
        int result = 0;
        Resources resources = NpyApkConfigDelegate.INSTANCE.getApplication().getResources();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    @Deprecated
    public static int dpToPxInt(Context context, float dp) {
        return (int) dpToPx(context, dp);
    }

    /**
     * 依照设备尺寸放大对应dp
     */
    public static float dpToPx(Context context, float dp) {
        // The 0.5 added below rounds to nearest when dpToPxInt truncates: if size_one_dp resolves
        // to 3px, 10dp gives 30.5, which becomes 30.
        if(context == null) {
            return 0;
        }
        return dp * context.getResources().getDimension(R.dimen.size_one_dp) + 0.5f;
    }

    /**
     * System resources need no Context, but their metrics describe the whole display, not a
     * particular window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        // Unless that context is an Activity, the key-based branch of hasNavigationBar decides.
        if(hasNavigationBar(NpyApkConfigDelegate.INSTANCE.getContext())) {
            // The bar height is added back to approximate the full physical height, for example
            // 2160 + 126 = 2286.
            return Resources.getSystem().getDisplayMetrics().heightPixels + getNavigationBarHeight();
        }
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getScreenRatio(){
        // Multiplying by 1f forces float division, so 1080 by 2286 gives about 0.472 instead of 0.
        return 1f * getScreenWidth()/getScreenHeight();
    }

    public static void enableImmersiveMode(android.view.Window window){

        // The layout flags let content extend behind the bars with stable insets, and the sticky
        // flag hides the bars again after the user swipes them in.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN//全屏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void clipRoundCorners(final View view, final int radius){
        if(view == null){
            return;
        }
        // The outline is recomputed from the view's current size each time it is requested, so the
        // corners follow later resizes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the provider only shapes shadows and the content still
        // draws square corners.
        view.setClipToOutline(true);
    }
}
