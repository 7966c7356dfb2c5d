/*
 * Implementation of the common video API. Unless PatchProxy reports the call as handled through
 * the companion's changeQuickRedirect, it passes all six arguments unchanged and in the same order
 * to CommonVideoActivity.launch.
 */
package com.dalridex.live.common_video

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.common_video_api.CommonVideoApi

class CommonVideoPlugin : CommonVideoApi {
    /**
     * The field lives in the companion, so a single redirect is shared by every instance of the
     * plugin.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun launchCommonVideoActivity(
        context: Context,
        classId: String,
        enterFrom: String,
        resUri: String,
        resType: Int,
        videoLogTag: String
    ){
                // resType is boxed into the argument array as an Int object, and the arguments
                // keep their declaration order.
                if (PatchProxy.proxy(
                arrayOf(context, classId, enterFrom, resUri, resType, videoLogTag),
                this,
                changeQuickRedirect,
                false,
                20065
            ).isSupported
        ) {
            return
                }
        CommonVideoActivity.launch(
            context,
            classId,
            enterFrom,
            resUri,
            resType,
            videoLogTag
        )
    }
}
