/*
 * Builds the JSON object of device and screen facts that the system-info service returns.
 * getSystemInfo first collects the shared fields through getBasicInfo and then passes that same
 * object to modifyOrAddInfo, so subclasses can add keys or overwrite them. Screen sizes come from
 * the default display and are converted from pixels to dp using the device pixel ratio.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.systeminfo

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.bdpbase.util.UIUtils
import com.bytedance.bdp.cpapi.lynx.service.protocol.SystemInfoService
import org.json.JSONException
import org.json.JSONObject

open class SystemInfoServiceImpl(sandboxContext: BdpAppContext): SystemInfoService(sandboxContext) {
    override fun onDestroy() {}
    @Throws(JSONException::class)
    override fun getSystemInfo(context: Context): JSONObject {
        val basicInfo = getBasicInfo(context)
        // This runs after the basic fields are filled, so a key the hook writes replaces the basic
        // value with the same name.
        modifyOrAddInfo(context, basicInfo)
        return basicInfo
    }

    @Throws(JSONException::class)
    open fun getBasicInfo(context: Context): JSONObject {
        // Screen size in dp; the height is scaled by the same factor as the width
        val screenPixel = getScreenWidth(context) / DevicesUtil.getPixelRadio(context)
        // For example, 1080 px wide at ratio 3 gives 360; a 2340 px height then becomes 2340 * 360
        // / 1080 = 780.
        val heightPixel = getScreenHight(context) * screenPixel / getScreenWidth(context)
        val json = JSONObject()
        json.put("brand", DevicesUtil.getBrand())
        json.put("model", DevicesUtil.getModel())
        json.put("pixelRatio", DevicesUtil.getPixelRadio(context))
        json.put("screenWidth", screenPixel.toInt())
        json.put("screenHeight", heightPixel.toInt())
        // The window size is reported as the full screen size, not measured separately.
        json.put("windowWidth", screenPixel.toInt())
        json.put("windowHeight", heightPixel.toInt())
        json.put("statusBarHeight", UIUtils.px2dip(context, DevicesUtil.getStatusBarHeight(context)))
        json.put("fontSizeSetting", DevicesUtil.getFontSize(context))
        json.put("version", DevicesUtil.getVersion(context))
        json.put("battery", DevicesUtil.getCurrentBattery(context))
        // The system key is left out entirely when its trimmed text is empty.
        val system = DevicesUtil.getSystem().trim()
        if (system.isNotEmpty()) {
            json.put("system", system)
        }
        json.put("platform", DevicesUtil.getPlatform())
        return json
    }

    open fun getScreenHight(context: Context?): Int {
        var height = 0
        // A null context gives 0 instead of throwing, and getScreenWidth behaves the same way.
        if (context == null) {
            return height
        } else {
            val display = getDisplay(context)
            if (display != null) {
                try {
                    val size = Point()
                    // On API 17 and above, getRealSize includes areas taken by system bars, and
                    // older devices fall back to getSize. Any exception leaves the height at 0.
                    if (Build.VERSION.SDK_INT >= 17) {
                        display.getRealSize(size)
                    } else {
                        display.getSize(size)
                    }
                    height = size.y
                } catch (e: java.lang.Exception) {
                }
            }
            return height
        }
    }

    open fun getScreenWidth(context: Context?): Int {
        var width = 0
        if (context == null) {
            return width
        } else {
            val display = getDisplay(context)
            if (display != null) {
                try {
                    val size = Point()
                    if (Build.VERSION.SDK_INT >= 17) {
                        display.getRealSize(size)
                    } else {
                        display.getSize(size)
                    }
                    width = size.x
                } catch (e: java.lang.Exception) {
                }
            }
            return width
        }
    }

    open fun getDisplay(context: Context): Display? {
        // An Activity supplies its own window manager, and any other context asks for the system
        // window service.
        val wm = if (context is Activity) {
            context.windowManager
        } else {
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return wm?.defaultDisplay
    }

    /**
     * This hook does nothing by default and receives the object that getBasicInfo has already
     * filled.
     */
    @Throws(JSONException::class)
    open fun modifyOrAddInfo(context: Context, json: JSONObject){}
}
