/*
 * Fetched video modules for one id; hasLoaded stops repeated preloading.
 */
package com.dalridex.live.module_resource_preload

class PreloadResourceModel(
    val resourceId: String,
    val videoModelList: List<VideoPreloadModel>,
    var hasLoaded: Boolean
)
