/*
 * Exposes PictureBrowserApi as a singleton that forwards each call to the implementation
 * registered with ServiceManagerExt. The implementation is resolved once, when the object is
 * initialized. Each method first lets Robust's PatchProxy take over and otherwise forwards its
 * arguments unchanged.
 */
package com.dalridex.live.picturebrowser_api

import android.content.Context
import android.view.View
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PictureBrowserDelegate : PictureBrowserApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved while the object is initialized; because of the !!, the first access fails with
     * NullPointerException if no PictureBrowserApi implementation is registered.
     */
    private val delegate: PictureBrowserApi =
        ServiceManagerExt.getService(PictureBrowserApi::class)!!

    override fun showSingleImage(
        context: Context,
        url: String,
        view: View?
    ) {
        // A supported patch result replaces the forwarding completely, and delegate is not called.
        if (PatchProxy.proxy(
                arrayOf(context, url, view),
                this,
                changeQuickRedirect,
                false,
                22276
            ).isSupported
        ) {
            return
        }
        delegate.showSingleImage(context, url, view)
    }

    override fun showImagesFromTargetView(context: Context, images: List<String>, targetView: View) {
        if (PatchProxy.proxy(arrayOf(context, images, targetView), this, changeQuickRedirect, false, 22275).isSupported) {
            return
        }
        delegate.showImagesFromTargetView(context, images, targetView)
    }

    override fun showImages(
        context: Context,
        imgInfoList: List<ImageInfo2>,
        views: List<View>?,
        index: Int
    ) {
        // views and index are passed through untouched, so any range handling is up to the
        // registered implementation.
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    imgInfoList,
                    views,
                    index
                ),
                this,
                changeQuickRedirect,
                false,
                22274
            ).isSupported
        ) {
            return
        }
        delegate.showImages(context, imgInfoList, views, index)
    }
}
