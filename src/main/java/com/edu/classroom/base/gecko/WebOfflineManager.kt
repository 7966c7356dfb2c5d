package com.edu.classroom.base.gecko

import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.edu.classroom.base.config.ClassroomConfig
import java.io.File
import java.io.FileInputStream

/**
 * Serves the courseware pages' resources from the offline packages Gecko keeps on the device
 * ([getOfflineDir]/<host>/<path>), so a page loads without fetching them. Nothing is served before
 * [initialize] (Gecko set up) or for resources not in the packages: the page then loads them itself.
 */
object WebOfflineManager {

    private const val DIR_NAME = "classroom_offline"

    @Volatile
    private var initialized = false

    fun initialize(config: ClassroomConfig) {
        initialized = true
        GeckoLog.info("WebOfflineManager initialize", Bundle().apply {
            putString("dir", File(config.context.filesDir, DIR_NAME).absolutePath)
        })
    }

    fun getOfflineDir(): String = File(ClassroomConfig.get().context.filesDir, DIR_NAME).absolutePath

    fun interceptRequest(
        type: GeckoCacheConfigType,
        scene: WebOfflineScene,
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        if (!initialized || view == null || url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        val path = uri.path ?: return null
        val file = File(File(getOfflineDir(), host), path)
        if (!file.isFile || !file.canonicalPath.startsWith(File(getOfflineDir()).canonicalPath)) return null
        GeckoLog.info("WebOfflineManager hit", Bundle().apply {
            putString("url", url)
            putString("type", type.name)
            putString("scene", scene.name)
        })
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
        return WebResourceResponse(mime, "UTF-8", FileInputStream(file))
    }

    fun intercept(
        type: GeckoCacheConfigType,
        scene: WebOfflineScene,
        view: WebView?,
        url: String?
    ): WebResourceResponse? = interceptRequest(type, scene, view, url)
}
