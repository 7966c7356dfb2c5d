/*
 * Settings model listing image and file CDN domains, each defaulting to three base URLs ending in
 * a slash.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class CdnDomain(
    val cdn_image_domain: List<String> = listOf("https://p1-image-cdn.example/", "https://p3-image-cdn.example/", "https://p6-image-cdn.example/"),
    val cdn_file_domain: List<String> = listOf("https://sf1-file-cdn.example/", "https://sf3-file-cdn.example/", "https://sf6-file-cdn.example/")
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
