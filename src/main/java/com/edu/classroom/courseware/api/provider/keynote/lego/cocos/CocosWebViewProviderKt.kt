@file:JvmName("CocosWebViewProviderKt")

package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import edu.drariza.page.CocosInfo

/**
 * A null receiver counts as changed. Only the first URLs are compared, and an empty list has
 * no first URL.
 */
fun CocosInfo?.isCocosUrlChanged(other: CocosInfo): Boolean {
    if (this == null) {
        return true
    }
    return cocos_urls?.firstOrNull() != other.cocos_urls?.firstOrNull()
}
