/*
 * Keeps one process-wide CocosWebView behind a SoftReference, so it can be reused by later callers
 * but may be reclaimed by the garbage collector. Server info enters through updateCocosInfo, which
 * preloads its first URL. preloadCocosView then builds a view, repoints the cached one or leaves
 * it as it is. Before a view is built, checkCommonResVersion refreshes the shared version,
 * existence flag and file list that getCommonResPath reads. Outcomes go to the monitor as type
 * codes, and reset destroys the view and drops the info and interceptor.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.CommonResourceManager
import edu.drariza.page.CocosInfo
import org.json.JSONObject
import java.io.File
import java.lang.ref.SoftReference

object CocosWebViewProvider {

    private var cocosInfo: CocosInfo? = null
    private var cachedWebView: SoftReference<CocosWebView>? = null
    private var debugPrefs: SharedPreferences? = null

    /**
     * A view lost by the soft reference and a destroyed view both count as absent and give null.
     */
    fun getCachedWebView(): CocosWebView? {
        val webView = cachedWebView?.get()
        if (webView != null && webView.isDestroyed()) {
            return null
        }
        return webView
    }

    /**
     * 预加载cocos页面
     */
    @Synchronized
    fun preloadCocosView(context: Context, cocosUrl: String?, version: String?) {
        // A null or empty URL preloads nothing and leaves the common-resource state untouched.
        if (cocosUrl.isNullOrEmpty()) {
            return
        }
        CoursewareLog.debug("cocos webview preload")
        checkCommonResVersion(version)
        val webView = getCachedWebView()
        // The reported use type is 0 when a new view is built, 2 when the cached view is repointed
        // at a different data URL, and 1 when it already holds this one.
        if (webView == null) {
            CoursewareLog.debug("CocosWebViewProvider preload cocos webview, url:$cocosUrl")
            obtainCocosView(context, cocosUrl, true, version)
            reportPreloadUse(0, cocosUrl)
        } else {
            if (cocosUrl != webView.dataUrl) {
                webView.loadLegoPage(cocosUrl)
                reportPreloadUse(2, cocosUrl)
            } else {
                reportPreloadUse(1, cocosUrl)
            }
        }
    }

    /**
     * Returns the cached view unless it is missing or destroyed, or unless needCheckDataUrl is set
     * and it holds another data URL. In that last case the view is destroyed and the reference
     * cleared, so the single recursive call always builds a fresh view.
     */
    @JvmStatic
    @Synchronized
    fun obtainCocosView(
        context: Context,
        initialDataUrl: String,
        needCheckDataUrl: Boolean = false,
        version: String? = null
    ): CocosWebView {
        val webView = cachedWebView?.get()
        if (webView == null || webView.isDestroyed()) {
            // With the default null version this clears the common-resource state, since a blank
            // version resets it.
            checkCommonResVersion(version)
            val newWebView = CocosWebView(context)
            cachedWebView = SoftReference(newWebView)

            // The loaded page URL goes through composeCocosUrl, while dataUrl keeps the caller's
            // URL for later comparisons.
            val url = composeCocosUrl(initialDataUrl, 0)
            newWebView.loadUrl(url)
            newWebView.createWebController()
            newWebView.dataUrl = initialDataUrl
            CoursewareLog.debug("CocosWebViewProvider getCocosView, url:$url")
            // Type 0 is sent when needCheckDataUrl is set, as on the preload path, and 1 for a
            // direct request.
            reportPreload(if (needCheckDataUrl) 0 else 1, initialDataUrl)
            return newWebView
        } else {
            if (!needCheckDataUrl || webView.dataUrl == initialDataUrl) {
                CoursewareLog.debug("CocosWebViewProvider getCocosView cache url:${webView.dataUrl}")
                return webView
            } else {
                webView.destroy()
                cachedWebView?.clear()
                return obtainCocosView(context, initialDataUrl, needCheckDataUrl, version)
            }
        }
    }

    /**
     * Sends the type under cocos_preload_type with the data URL as the metric; reportPreloadUse
     * differs only in using the cocos_use_preload key.
     */
    private fun reportPreload(type: Int, dataUrl: String) {
        val reason = JSONObject().put("cocos_preload_type", type);
        val metrics = JSONObject().put("cocos_resource_url", dataUrl)
        ESDKMonitor
            .sendEvent("courseware_preload_service", reason, null, metrics)
    }


    private fun reportPreloadUse(type: Int, dataUrl: String) {
        val reason = JSONObject().put("cocos_use_preload", type);
        val metrics = JSONObject().put("cocos_resource_url", dataUrl)
        ESDKMonitor
            .sendEvent("courseware_preload_service", reason, null, metrics)
    }

    /**
     * A null info is ignored, and so is an info whose first URL matches the stored one. An empty
     * cocos_urls list gives a null URL, so nothing is preloaded. The info is stored before preloading, even when its URL
     * list is null. The version falls back to settings when the server value is null or empty.
     */
    fun updateCocosInfo(cocosInfo: CocosInfo?) {
        if (cocosInfo != null && this.cocosInfo.isCocosUrlChanged(cocosInfo)) {
            CoursewareLog.info("try to update cocos info : $cocosInfo")
            this.cocosInfo = cocosInfo
            val context = ClassroomConfig.getInstance().appContext
            val url = cocosInfo.cocos_urls?.firstOrNull()
            val version = cocosInfo.common_res_version?.takeIf {
                it.isNotEmpty()
            } ?: ClassroomSettingsManager.getCoreSettings()
                .coursewareSettings()!!.cocosDefaultCommonResVersion
            preloadCocosView(context, url, version)
        }
    }

    var interceptor: ICocosInterceptor? = null

    /**
     * In debug builds a cocos_url stored in the classroom_cocos_debug preferences replaces
     * dataUrl; then any non-null interceptor result replaces that. With neither present, dataUrl
     * comes back unchanged.
     */
    fun composeCocosUrl(dataUrl: String, composeLevel: Int): String {
        var url = dataUrl
        if (Logger.debug()) {
            if (debugPrefs == null) {
                debugPrefs = ClassroomConfig.getInstance().appContext
                    .getSharedPreferences("classroom_cocos_debug", Context.MODE_PRIVATE)
            }
            debugPrefs?.getString("cocos_url", null)?.let {
                url = it
            }
        }
        interceptor?.interceptUrl(url)?.let { url = it }
        CoursewareLog.info("composeCocosUrl - $url")
        return url
    }


    /**
     * Uses the settings value, unless a debug build has a cocos_touch preference, which then wins.
     */
    fun isTouchEnabled(): Boolean {
        var isTouchEnabled = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.touchEnabled
        if (Logger.debug()) {
            if (debugPrefs == null) {
                debugPrefs = ClassroomConfig.getInstance().appContext
                    .getSharedPreferences("classroom_cocos_debug", Context.MODE_PRIVATE)
            }
            debugPrefs?.getBoolean("cocos_touch", isTouchEnabled)?.let {
                isTouchEnabled = it
            }
        }
        return isTouchEnabled
    }

    /**
     * The view is destroyed before its reference is dropped; the common-resource version and file
     * list are kept.
     */
    @Synchronized
    fun reset() {
        cocosInfo = null
        cachedWebView?.get()?.destroy()
        cachedWebView?.clear()
        cachedWebView = null
        interceptor = null
    }

    fun setCocosInterceptor(interceptor: ICocosInterceptor) {
        this.interceptor = interceptor
    }


    //通用资源版本
    private var commonResVersion: String? = null

    //通用资源是否存在
    private var commonResExist = false

    //通用资源文件列表
    private val commonFileList = ArrayList<String>()

    /**
     * Picks the last list entry contained in path and returns it under the version folder. For
     * example, with list [a.js, lib/a.js], a path containing lib/a.js matches both and yields
     * version/lib/a.js. Returns null for a blank path, missing resources or no match.
     */
    fun getCommonResPath(path: String?): File? {
        CoursewareLog.debug("CocosWebViewProvider - getCommonResPath - path - $path " +
                        "- commonResExist - $commonResExist " +
                        "- commonFileList size - ${commonFileList.size}" +
                        "- commonResVersion - $commonResVersion")
        if (!path.isNullOrBlank() && commonResExist) {
            var fileName: String? = null
            for (file in commonFileList) {
                if (path.contains(file)) {
                    fileName = file
                }
            }
            if (fileName != null) {
                return File(
                    CommonResourceManager.getResourceDir(),
                    "$commonResVersion/$fileName"
                )
            }
        }
        return null
    }

    /**
     * A blank version clears all three fields. A new version is stored even when absent, and its
     * stale file list is then ignored because commonResExist is false. An unchanged version does
     * nothing.
     */
    private fun checkCommonResVersion(version: String?) {
        CoursewareLog.info(
            "CocosWebViewProvider - checkCommonResVersion - version - $version - commonResVersion - $commonResVersion"
        )
        if (version.isNullOrBlank()) {
            commonResVersion = null
            commonResExist = false
            commonFileList.clear()
        } else if (version != commonResVersion) {
            commonResExist =
                CommonResourceManager.isVersionExist(version)
            commonResVersion = version
            if (commonResExist) {
                commonFileList.clear()
                val dir = File(
                    CommonResourceManager.getResourceDir(),
                    version
                )
                // getCommonResPath joins each collected name back onto this version folder.
                CommonResourceManager.collectFiles(dir, "", commonFileList)
            }
        }
    }

}
