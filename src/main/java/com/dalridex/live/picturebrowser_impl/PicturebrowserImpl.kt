/*
 * Converts image URLs and optional source views into ImageDraggableParams and opens
 * ImagesViewerActivity with them. The three public entry points turn their input into ImageInfo2
 * lists and all pass it to showImagesInnerImpl. That method pairs each image with the view at the
 * same position, when such a view exists, and records the view's window position and size. Every
 * method first offers the call to Robust's PatchProxy.
 */
package com.dalridex.live.picturebrowser_impl

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.picturebrowser_api.ImageInfo2
import com.dalridex.live.picturebrowser_api.PictureBrowserApi
import com.dalridex.live.picturebrowser_impl.model.ImageDraggableParams
import com.dalridex.live.picturebrowser_impl.model.ViewBounds
import com.dalridex.live.ui.image.ImageViewEx

class PicturebrowserImpl : PictureBrowserApi {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun showSingleImage(
        context: Context,
        url: String,
        view: View?
    ) {
        if (PatchProxy.proxy(arrayOf(context, url, view), this, changeQuickRedirect, false, 22310).isSupported) {
            return
        }
        // The URL is used as both thumbnail and original; a null view gives a null view list, so
        // the image opens without source bounds.
        showImagesInnerImpl(context, listOf(ImageInfo2(url, url)), view?.let { listOf(it) })
    }

    override fun showImagesFromTargetView(context: Context, images: List<String>, targetView: View) {
        if (PatchProxy.proxy(arrayOf(context, images, targetView), this, changeQuickRedirect, false, 22311).isSupported) {
            return
        }
        // views holds only targetView, so only the first image gets bounds; with three URLs,
        // images 1 and 2 get none. The viewer always starts at index 0.
        showImagesInnerImpl(context, images.map { ImageInfo2(it, it) }, listOf(targetView), 0)
    }

    override fun showImages(
        context: Context,
        imgInfoList: List<ImageInfo2>,
        views: List<View>?,
        index: Int
    ) {
        if (PatchProxy.proxy(arrayOf(context, imgInfoList, views, index), this, changeQuickRedirect, false, 22312).isSupported) {
            return
        }
        showImagesInnerImpl(context, imgInfoList, views, index)
    }

    /**
     * 核心方法实现部分
     */
    private fun showImagesInnerImpl(
        context: Context,
        imgInfoList: List<ImageInfo2>,
        views: List<View>? = null,
        index: Int = 0
    ) {
        if (PatchProxy.proxy(arrayOf(context, imgInfoList, views, index), this, changeQuickRedirect, false, 22313).isSupported) {
            return
        }

        val targetList = imgInfoList
        // An empty list launches nothing, and index is not checked against the list size here.
        if (targetList.isEmpty()) {
            return
        }

        val imageList = ArrayList<ImageDraggableParams>()
        // Views are matched to images by position: with 3 images and 2 views, images 0 and 1 get
        // bounds and image 2 gets none; a null views list leaves every image without bounds.
        for ((i, imgInfo) in targetList.withIndex()) {
            if (views != null && i < views.size) {
                val view = views[i]

                // originUrl becomes the main URL and thumbnailUrl the extra URL of the params.
                val imgDraggableParams = createImageDraggableParamsWithWHRadio(
                    targetView = view,
                    url = imgInfo.originUrl,
                    extraUrl = imgInfo.thumbnailUrl,
                    imgSize = imgInfo.imgSize
                )
                imageList.add(imgDraggableParams)
            } else {
                imageList.add(
                    createImageDraggableParamsWithWHRadio(
                        targetView = null,
                        url = imgInfo.originUrl,
                        extraUrl = imgInfo.thumbnailUrl,
                        imgSize = imgInfo.imgSize
                    )
                )
            }
        }

        ImagesViewerActivity.launch(
            context = context,
            selectedIndex = index,
            images = imageList
        )
    }

    /**
     * Both URLs pass through ImageViewEx.formatUrl and get a ".png" suffix, and the result of
     * either branch goes through withWHRadio() before it is returned.
     */
    private fun createImageDraggableParamsWithWHRadio(targetView: View?, url: String, extraUrl: String, imgSize: Long = 0): ImageDraggableParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(targetView, url, extraUrl, imgSize), this, changeQuickRedirect, false, 22315)
        if (result.isSupported) {
            return result.result as ImageDraggableParams
        }

        val imgDraggableParams = if (targetView != null) {
            // getLocationInWindow writes the view's x and y, relative to its window, into the two
            // slots; together with the current width and height they make the ViewBounds, and a
            // view that has not been laid out yet reports a width and height of 0.
            val location = IntArray(2)
            targetView.getLocationInWindow(location);
            ImageDraggableParams(
                ImageViewEx.formatUrl(url) + ".png",
                ImageViewEx.formatUrl(extraUrl) + ".png",
                ViewBounds(
                    location[0],
                    location[1],
                    targetView.width,
                    targetView.height
                ),
                imgSize = imgSize
            )
        } else {
            // Without a view no ViewBounds argument is passed, so only the URLs and the size are
            // set here.
            ImageDraggableParams(
                ImageViewEx.formatUrl(url) + ".png",
                ImageViewEx.formatUrl(extraUrl) + ".png",
                imgSize = imgSize
            )
        }

        return imgDraggableParams.withWHRadio();
    }
}
