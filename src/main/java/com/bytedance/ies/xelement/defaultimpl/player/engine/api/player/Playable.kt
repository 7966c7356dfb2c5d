/*
 * Describes one playable item, with checks that tell which source it offers: an asset descriptor,
 * a local file, a cached URL or a plain URL.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import android.content.res.AssetFileDescriptor

data class Playable(
    val playUrl: String? = "",
    val localFilePath: String? = null,
    val cacheKey: String? = null,
    val assetFd: AssetFileDescriptor? = null
) {
    override fun toString(): String {
        return "PlayerModel(playUrl=$playUrl, localFilePath=$localFilePath, cacheKey=$cacheKey, assetFd=$assetFd)"
    }

    fun isCanPlayAssetFd(): Boolean {
        return assetFd != null
    }

    fun isCanPlayLocal(): Boolean {
        return !localFilePath.isNullOrEmpty()
    }

    fun isCanUseCache(): Boolean {
        // Cache use needs both a non-empty cacheKey and a non-empty playUrl; for example, cacheKey
        // "a" with the default playUrl "" gives false.
        return !cacheKey.isNullOrEmpty() && isCanUsePlayUrl()
    }

    fun isCanUsePlayUrl(): Boolean {
        return !playUrl.isNullOrEmpty()
    }


}
