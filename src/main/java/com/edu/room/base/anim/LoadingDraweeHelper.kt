package com.edu.room.base.anim

import android.net.Uri
import com.edu.room.base.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LoadingDraweeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun buildLoadingController(): DraweeController {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16532)
        if (proxy.isSupported) {
            return proxy.result as DraweeController
        }
        // The resource is named by its numeric id in the URI path; a fresh controller is built on
        // every call, so each view gets its own.
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse("res://com.dalridex.live/${R.drawable.loading}")).setAutoPlayAnimations(true).build()
        return controller
    }
}
