/*
 * Exposes the patch held in PatchHolder through HotfixApi, returning empty strings and false while
 * none is held. It also asks FrankieManager to refresh patches on demand.
 */
package com.dalridex.live.hotfix

import com.bytedance.frankie.FrankieManager
import com.dalridex.live.middleware.hotfix.HotfixApi

class HotfixImpl : HotfixApi {
    override fun getLocalPath(): String {
        return PatchHolder.patch?.localPath ?: ""
    }

    override fun getName(): String {
        return PatchHolder.patch?.name ?: ""
    }

    override fun getPatchMd5(): String {
        return PatchHolder.patch?.md5 ?: ""
    }

    override fun isWork(): Boolean {
        return PatchHolder.patch != null
    }

    override fun loadRemotePatch() {
        FrankieManager.getInstance().refreshPatches()
    }
}
