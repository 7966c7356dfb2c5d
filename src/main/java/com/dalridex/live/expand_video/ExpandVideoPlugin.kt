/*
 * Implements ExpandVideoApi by handing each launch request straight to ExpandVideoActivity,
 * passing context, classId and enterFrom through unchanged.
 */
package com.dalridex.live.expand_video

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.expand_video_api.ExpandVideoApi

public class ExpandVideoPlugin : ExpandVideoApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
    override fun launchExpandVideo(context: Context, classId: String, enterFrom: String) {
        // When the PatchProxy result for id 12787 reports isSupported, that patch stands in for
        // the whole call and the launch below is skipped.
        if (PatchProxy.proxy(arrayOf(context, classId, enterFrom), this, changeQuickRedirect, false, 12787).isSupported) {
            return
        }
        ExpandVideoActivity.Companion.launch(context, classId, enterFrom)
    }
}
