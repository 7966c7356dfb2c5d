/*
 * Turns a data source into a Playable by first redirecting its playUrl through
 * ImageUrlRedirectUtils and then choosing by URI scheme: an asset becomes an AssetFileDescriptor,
 * an existing file becomes a local path, and http or https passes the redirected URL on. Every
 * other outcome hands the original source to the parent transformer. These outcomes are no
 * redirect, no scheme, an unknown scheme, a missing file or any thrown exception.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import android.content.Context
import android.net.Uri
import com.bytedance.ies.xelement.common.LoggerHelper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.DefaultDataSourceToPlayableTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import com.lynx.tasm.behavior.ui.image.ImageUrlRedirectUtils
import java.io.File

open class LynxContextTransformer(private val context: Context) : DefaultDataSourceToPlayableTransformer() {
    companion object {
        private const val URI_SCHEME_ASSET = "asset"
        private const val URI_SCHEME_ASSETS = "assets"
        private const val URI_SCHEME_FILE = "file"
        private const val URI_SCHEME_HTTP = "http"
        private const val URI_SCHEME_HTTPS = "https"
    }

    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    protected val tag = javaClass.simpleName

    override fun transformAsync(origin: IDataSource?, callback: ((Playable?) -> Unit)?) {
        // 本地配置软路径转换
        runCatching {
            // A null source or URL is redirected as an empty string.
            val url = origin?.playUrl ?: ""
            val direct = ImageUrlRedirectUtils.redirectUrl(context, url)
            LoggerHelper.i(tag, "localConvert direct url is: $direct")
            if (direct == null) {
                super.transformAsync(origin, callback)
                return
            }
            val directUri = Uri.parse(direct)
            val scheme = directUri.scheme
            if (scheme == null) {
                super.transformAsync(origin, callback)
                return
            }
            when (scheme) {
                URI_SCHEME_ASSETS, URI_SCHEME_ASSET -> {
                    var path = directUri.path
                    if (path != null && path.startsWith("/")) {
                        path = path.substring(1)
                    }
                    if (path == null) {
                        super.transformAsync(origin, callback)
                        return
                    }
                    // openFd throws for a missing or compressed asset; runCatching then logs the
                    // error and falls back to the parent.
                    val afd = context.assets.openFd(path)
                    callback?.invoke(
                        Playable(
                            origin?.playUrl,
                            null,
                            null,
                            afd
                        )
                    )
                    return
                }
                URI_SCHEME_FILE -> {
                    val path = directUri.path
                    // A URI without a path makes File throw, which also ends in the fallback
                    // below.
                    val file = File(path)
                    if (file.exists()) {
                        callback?.invoke(
                            Playable(
                                origin?.playUrl,
                                path
                            )
                        )
                        return
                    } else {
                        LoggerHelper.e(tag,"ResourceLoader::disk::file is not exists::path=$path")
                    }
                }
                URI_SCHEME_HTTP, URI_SCHEME_HTTPS -> {
                    // The Playable carries the redirected URL, not the original playUrl.
                    callback?.invoke(
                        Playable(
                            direct
                        )
                    )
                    return
                }
            }
            // Reached by unmatched schemes and by a missing local file.
            super.transformAsync(origin, callback)
        }.onFailure {
            LoggerHelper.e( tag,"ResourceLoader::disk::msg=${it.message}")
            super.transformAsync(origin, callback)
        }
    }
}
