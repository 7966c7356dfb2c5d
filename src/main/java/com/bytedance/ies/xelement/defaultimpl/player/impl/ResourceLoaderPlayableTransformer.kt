/*
 * Resolves a data source through an injected resource loader before trying its parent's
 * redirect-based lookup. An ASSET result is opened as an AssetFileDescriptor, a DISK result is
 * used if the file exists, and every other result or rejection defers to the parent. Without a
 * loader it goes straight to the parent, and a missing source or empty playUrl ends the call
 * without invoking the callback.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import android.content.Context
import com.bytedance.ies.xelement.api.IXResourceLoader
import com.bytedance.ies.xelement.api.XResourceLoadInfo
import com.bytedance.ies.xelement.api.XResourceType
import com.bytedance.ies.xelement.common.LoggerHelper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Playable
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource
import java.io.File

class ResourceLoaderPlayableTransformer(
    private val context: Context,
    private val resourceLoader: IXResourceLoader<XResourceLoadInfo>?
) : LynxContextTransformer(context) {

    override fun transformAsync(origin: IDataSource?, callback: ((Playable?) -> Unit)?) {
        // The callback is never invoked on this path, so a caller waiting on it gets no result.
        if (origin == null || origin.playUrl.isNullOrEmpty()) {
            LoggerHelper.d(tag,"origin=$origin, origin.playUrl=${origin?.playUrl}")
            return
        }
        val loader = resourceLoader ?: run {
            super.transformAsync(origin, callback)
            return
        }

        // Only ASSET and DISK results can produce a Playable. Other resource types fall back to
        // the parent. A rejection falls back to the parent before logging.
        loader.loadResource(
            origin.playUrl,
            { loadInfo ->
                when(loadInfo.resourceType) {
                    XResourceType.ASSET -> {
                        val assertPath = loadInfo.resourcePath
                        // With no asset path reported, the parent must resolve the URL itself.
                        if (null == assertPath) {
                            super.transformAsync(origin, callback)
                        } else {
                            runCatching {
                                // A failed openFd, such as for a missing asset, is logged and
                                // falls back to the parent.
                                val afd = context.assets.openFd(assertPath)
                                callback?.invoke(Playable(origin.playUrl, null, null, afd))
                            }.onFailure {
                                LoggerHelper.e(tag,"ResourceLoader::resolve::assets::openFd=$assertPath, msg=${it.message}")
                                super.transformAsync(origin, callback)
                            }
                        }
                    }
                    XResourceType.DISK -> {
                        // 这里客户端返回的文件路径是string类型
                        val file =  loadInfo.resourcePath
                        val localFile = File(file)
                        // Only an existing file becomes a Playable; its path string is used as
                        // given by the loader.
                        if (localFile.exists()) {
                            callback?.invoke(Playable(origin.playUrl, file))
                        } else {
                            LoggerHelper.e(tag,"ResourceLoader::resolve::disk::file is not exists::file=$file")
                            super.transformAsync(origin, callback)
                        }
                    }
                    else -> {
                        super.transformAsync(origin, callback)
                    }
                }
            },
            { error, _ ->
                super.transformAsync(origin, callback)
                LoggerHelper.e(tag,"ResourceLoader::reject::url=${origin.playUrl}, msg=${error.message}")
            }
        )
    }
}
