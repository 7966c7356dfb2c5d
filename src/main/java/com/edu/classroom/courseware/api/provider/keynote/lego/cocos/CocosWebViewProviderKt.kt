@file:JvmName("CocosWebViewProviderKt")

package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import edu.drariza.page.CocosInfo

/**
 * A null receiver counts as changed. Only the first URLs are compared, and an empty list makes
 * first() throw.
 */
fun CocosInfo?.isCocosUrlChanged(other: CocosInfo): Boolean {
    if (this == null) {
        return true
    }
    return cocos_urls?.first() != other.cocos_urls?.first()
}
