/*
 * Sizes and builds the bottom-anchored permission dialogs. The two style methods read the current
 * orientation and return a DialogStyle holding width and height limits. generatePermissionDialog
 * wraps a ready content view in a themed Dialog on the given activity and sets the window size,
 * gravity, animation and system UI flags. Because the style methods read the configuration only
 * when called, their result reflects the orientation at that moment.
 */
package com.bytedance.bdp.appbase.auth.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.bdpbase.util.UIUtils

import java.util.Locale

/**
 * dialog工具类
 */
object AuthDialogUtil {
    /**
     * 返回适应当前屏幕方向的dialog 样式
     * @param context 上下文，用于获取配置参数
     */
    @JvmStatic
    fun getAdjustMultiPermissionDialogStyle(context: Context): DialogStyle {
        // Only ORIENTATION_LANDSCAPE counts as landscape; portrait, square and undefined
        // orientations all take the portrait branch.
        val isLandscape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // The height limit is three quarters of the screen height in both orientations, so 2000 px
        // gives 1500 px; toInt truncates, so 1999 px gives 1499.
        return DialogStyle(
            if (isLandscape) {
                // The landscape width comes from a resource integer treated as dp and converted to
                // pixels.
                UIUtils.dip2Px(
                    context,
                    context.resources.getInteger(R.integer.bdp_auth_permission_dialog_base_max_width)
                ).toInt()
            } else {
                // MATCH_PARENT is -1, so a consumer that only applies positive limits, as
                // MaxWHLinearLayout does, treats the portrait width as uncapped.
                LinearLayout.LayoutParams.MATCH_PARENT
            },
            (DevicesUtil.getScreenHight(context) * 0.75f).toInt()
        )
    }

    /**
     * 返回适应当前屏幕方向的dialog 样式
     * @param context 上下文，用于获取配置参数
     */
    @JvmStatic
    fun getAdjustSubscribeMsgPermissionDialogStyle(context: Context): DialogStyle {
        val isLandscape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        return DialogStyle(
            if (isLandscape) {
                //横屏适配
                UIUtils.dip2Px(
                    context,
                    context.resources.getInteger(R.integer.bdp_auth_permission_dialog_base_max_width)
                ).toInt()
            } else {
                LinearLayout.LayoutParams.MATCH_PARENT
            },
            if (isLandscape) {
                // In landscape the subscribe dialog may use the full screen height, unlike the
                // multi-permission dialog, which stays at 75% in both orientations.
                DevicesUtil.getScreenHight(context)
            } else {
                (DevicesUtil.getScreenHight(context) * 0.75f).toInt()
            }
        )
    }

    /**
     * 生成底部弹出的权限弹窗
     * @param contentView 弹窗内容
     * @param cancelable 点击外部是否关闭
     */
    @JvmStatic
    fun generatePermissionDialog(
        context: BdpAppContext,
        activity: Activity,
        contentView: View,
        cancelable: Boolean = false
    ): Dialog {
        val permissionDialog = Dialog(activity, R.style.bdp_auth_dialog_theme)
        permissionDialog.setContentView(contentView)
        permissionDialog.setCanceledOnTouchOutside(cancelable)
        // Outside touches close the dialog only while it is cancelable, so cancelable also decides
        // whether the back key closes it.
        permissionDialog.setCancelable(cancelable)
        val window = permissionDialog.window
        if (window != null) {
            // The brand is lowercased with Locale.ROOT so the comparison does not depend on the
            // device language. The full-screen branch applies only when the brand matches and the
            // running app is a game.
            if (TextUtils.equals(
                    DevicesUtil.getBrand().lowercase(Locale.ROOT),
                    "huawei"
                ) && context.getAppInfo().isGame
            ) {
                // 华为设备上的游戏：全屏沉浸式并隐藏导航栏
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
            // The window spans the full width, takes its height from the content, and is anchored
            // to the bottom edge with the bottom-sheet animation.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.microapp_i_BottomDialogAnimation)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        return permissionDialog
    }

    /**
     * Both limits are in pixels, except that maxWidth is MATCH_PARENT (-1) in portrait.
     */
    class DialogStyle(
        val maxWidth: Int,
        val maxHeight: Int
    )
}
