/*
 * Extension functions that load images into an ImageView through Glide, from drawable resources or
 * from network URLs. Each loader first checks the view's context and, if the check fails, logs at
 * debug level and returns without loading. Network URLs go through formatUrl, and requests are
 * downsized with override to a fraction of the screen width. loadImgWithCallbacks is the shared
 * path for most network overloads, and the ImageViewEx object exposes a few helpers as static
 * methods.
 */
package com.dalridex.live.ui.image

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.network.CdnUrls
import com.dalridex.live.ui.bitmap.ScreenUtils2
import com.dalridex.live.ui.bitmap.UrlValidator
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.glide.GlideAccess

/**
 * A null or empty URL gives an empty string, and URLs that UrlValidator reports as not convertible
 * are returned unchanged. All other URLs go through CdnUrls, and a null result from it also
 * becomes an empty string.
 */
fun formatUrl(url: String?, isWebP: Boolean = false): String {
    return when {
        url.isNullOrEmpty() -> ""
        UrlValidator.isNotConvertible(url) -> url
        else -> CdnUrls.getResourceUrl(url, isWebP) ?: ""
    }
}

/**
 * Converts the radius from dp to pixels using the context held by NpyApkConfigDelegate, not the
 * view's own context.
 */
fun ImageView.loadImgFromResWithCorner(id: Int, cornerDp: Float) {
    loadImgFromResWithCornerActually(
        id,
        ScreenUtils2.dpToPxInt(NpyApkConfigDelegate.context, cornerDp)
    )
}

fun ImageView.loadImgFromResWithCornerActually(id: Int, cornerPx: Int) {
    if (!ContextValidator.isValid(context)) {
        LogDelegator.d("ImageViewEx", "context is invalid")
        return
    }
    // 加载图片
    val options = RequestOptions().centerCrop()
    // With no positive radius, only the centerCrop option applies. Otherwise, transform replaces
    // it with CenterCrop followed by RoundedCorners, so the corners are rounded on the already
    // cropped image.
    if (cornerPx > 0) {
        options.transform(CenterCrop(), RoundedCorners(cornerPx))
    }
    GlideUtils.with(this)
        .asDrawable()
        .apply(options)
        .listener(ImageLogListener("file:///drawable/$id"))
        .load(id)
        .into(this)
}

fun ImageView.loadImgFromNetWork(url: String) {
    loadImgWithCallbacks(this, url, null, null, null, null)
}

fun ImageView.loadImgFromNetWork(url: String, @DrawableRes placeholder: Int) {
    val holder = ContextCompat.getDrawable(NpyApkConfigDelegate.context, placeholder)

    // One drawable serves as both the placeholder and the error image.
    loadImgWithCallbacks(this, url, holder, holder, null, null)
}

fun ImageView.loadImgFromNetWork(
    url: String,
    @DrawableRes placeholder: Int,
    transformation: BitmapTransformation
) {
    val drawable = ContextCompat.getDrawable(NpyApkConfigDelegate.context, placeholder)
    loadImgFromNetWork(url, drawable, transformation)
}


fun ImageView.loadImgFromNetWork(url: String, placeholder: Drawable?, transformation: BitmapTransformation) {
    loadImgWithCallbacks(this, url, placeholder, null, transformation, null)
}

private fun loadImgWithCallbacks(
    view: ImageView,
    url: String,
    placeholder: Drawable?,
    errorDrawable: Drawable?,
    t: BitmapTransformation?,
    callback: ImageLoadCallback?
) {
    if (!ContextValidator.isValid(view.context)) {
        LogDelegator.d("ImageViewEx", "context is invalid")
        return
    }
    // 加载图片
    val options = RequestOptions()
        .placeholder(placeholder)
        .error(errorDrawable)
    if (t != null) {
        options.transform(t)
    }
    // Passing one size to override sets both width and height, so on a 1080 px wide screen the
    // image is fitted to 540 by 540.
    GlideUtils.getViewWrapper(view)
        .load(formatUrl(url))
        .override(view.resources.displayMetrics.widthPixels / 2)
        .apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Glide can report a failure with no exception, so one is created here to keep the
                // callback's exception argument non-null.
                callback?.onLoadFailed(url, e ?: IllegalStateException("glide do not now why"))
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callback?.onLoadSuccess(url)
                return false
            }
        })
        .apply {
            // Show the placeholder, with the same transformation, until the image arrives
            if (placeholder != null) {
                // The thumbnail is built with GlideAccess.withView and its own RequestOptions, so
                // only the transformation carries over to it, not the placeholder or error
                // settings.
                thumbnail(
                    GlideAccess.withView(view)
                        .load(placeholder)
                        .apply(RequestOptions().apply {
                            if (t != null) {
                                transform(t)
                            }
                        })
                )
            }
        }
        .into(view)
}

fun ImageView.loadImgFromNetWork(
    url: String?,
    @DrawableRes placeholder: Int = -1,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER
) {
    if (!ContextValidator.isValid(context)) {
        LogDelegator.d("ImageViewEx", "context is invalid")
        return
    }
    // 加载图片
    val options = RequestOptions()
        .placeholder(placeholder)
    // Only CENTER_INSIDE selects centerInside; every other scale type, including the default
    // CENTER, falls back to centerCrop.
    when (scaleType) {
        ImageView.ScaleType.CENTER_INSIDE -> options.centerInside()
        ImageView.ScaleType.CENTER_CROP -> options.centerCrop()
        else -> options.centerCrop()
    }
    GlideUtils.getViewWrapper(this)
        .load(formatUrl(url))
        .override(resources.displayMetrics.widthPixels / 3)
        .apply(options)
        .into(this)
}

fun ImageView.loadImgFromRes(id: Int) {
    if (!ContextValidator.isValid(context)) {
        LogDelegator.d("ImageViewEx", "context is invalid")
        return
    }
    // 加载图片
    GlideUtils.with(this)
        .load(id)
        .into(this)
}

fun ImageView.changeLight(brightness: Float) {
    val cMatrix = ColorMatrix()
    // Scales red, green and blue by the brightness value and leaves alpha unchanged. A value of
    // 0.5 turns a channel value of 200 into 100, and values above 1 brighten the image.
    cMatrix.setScale(brightness, brightness, brightness, 1f)
    colorFilter = ColorMatrixColorFilter(cMatrix)
}

/**
 * The image helpers by name, for callers that pass the view as the first argument.
 */
object ImageViewEx {
    @JvmStatic
    fun formatUrl(url: String?, isWebP: Boolean = false): String =
        com.dalridex.live.ui.image.formatUrl(url, isWebP)

    @JvmStatic
    fun loadImgFromNetWork(view: ImageView, url: String) = view.loadImgFromNetWork(url)

    @JvmStatic
    fun loadImgFromNetWorkWithPlaceholderRes(view: ImageView, url: String, @DrawableRes placeholder: Int) =
        view.loadImgFromNetWork(url, placeholder)
}
