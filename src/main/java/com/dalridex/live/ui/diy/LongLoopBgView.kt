/*
 * Draws a horizontally scrolling background from stacked drawable layers, each paired with a speed
 * factor. Every layer is scaled to the view height and tiled sideways, at an x position taken from
 * the shared offset plus velocity, times the layer's factor, wrapped to the scaled width. Layers
 * come from resource ids, or from URLs that are fetched on an io thread and then applied on the
 * main thread through applyDrawables and setDrawableAndVelocity. updateBounds must run before
 * drawing, on layout or after new layers, because drawTiled relies on the drawWidth and bounds it
 * sets. addOffset and setVelocity move the layers, and if drawing throws, the saved background
 * comes back.
 */
package com.dalridex.live.ui.diy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ui.image.GlideUtils
import com.dalridex.live.ui.image.ImageViewEx
import com.dallaren.android.log.LogDelegator
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import java.util.concurrent.TimeUnit

/**
 * Scrolling is driven only from outside, through addOffset and setVelocity; the view itself runs
 * no animation.
 */
class LongLoopBgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Scroll position in pixels, shared by all layers; reset by updateBounds and advanced by
     * addOffset.
     */
    private var offset: Int = 0
    /**
     * Holds the negated value passed to setVelocity; it is added to offset for each layer's
     * position, and a negative value makes drawTiled add an extra copy.
     */
    private var velocity: Int = 0
    private val bounds: Rect = Rect()
    /**
     * Layers as drawable plus speed factor; null means nothing is drawn, and the first entry alone
     * sets the scaled size.
     */
    private var drawables: List<Pair<Drawable, Float>>? = null
    /**
     * Width of the first layer once scaled to the view height; it is the wrap period for every
     * layer.
     */
    private var drawWidth: Int = 0
    /**
     * Background taken away when loaded layers are applied, and put back if drawing them throws.
     */
    private var originalBackground: Drawable? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // When the redirect reports the call as supported, the method returns without running its
        // own body; every method here begins with the same check.
        if (PatchProxy.proxy(arrayOf<Any?>((if (changed) 1 else 0).toByte(), left, top, right, bottom), this,
                        LongLoopBgView.patchRedirect, false, 24216).isSupported) {
            return
        }
        super.onLayout(changed, left, top, right, bottom)
        // Bounds depend on measuredHeight, so they are recomputed after each layout pass.
        this.updateBounds()
    }

    private fun updateBounds() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, LongLoopBgView.patchRedirect, false,
                        24217).isSupported) {
            return
        }
        if (drawables != null) {
            // scale the first layer to the view height; all layers share these bounds
            val first = drawables!![0]
            // Example: a view 300 high with a first layer of intrinsic size 1200x600 gives ratio
            // 0.5 and drawWidth 600.
            val ratio = this.measuredHeight.toFloat() / first.first.intrinsicHeight.toFloat()
            drawWidth = (ratio * first.first.intrinsicWidth.toFloat()).toInt()
            // The height comes from bottom minus top, so every layer fills the laid-out height but
            // keeps the first layer's scaled width.
            val boundsTmp = Rect(0, 0, drawWidth, this.bottom - this.top)
            bounds.set(boundsTmp)
            for (pair in drawables!!) {
                pair.first.setBounds(bounds)
            }
            // Restarts the scroll at eight periods; for drawWidth 600 that is 4800, and 4800 times
            // factor 1.0, mod 600, lands at x 0.
            offset = drawWidth shl 3
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, LongLoopBgView.patchRedirect, false,
                        24218).isSupported) {
            return
        }
        super.onDraw(canvas)
        try {
            this.drawLayers(drawables, canvas)
        } catch (e: Exception) {
            // A failing draw falls back to the background that was in place before the layers were
            // applied.
            if (originalBackground != null) {
                this.background = originalBackground
            }
            e.message?.let { msg ->
                LogDelegator.e("LongLoopBgView", msg)
            }
        }
    }

    override fun invalidateDrawable(drawable: Drawable) {
        if (PatchProxy.proxy(arrayOf<Any>(drawable), this, LongLoopBgView.patchRedirect, false,
                        24219).isSupported) {
            return
        }
        // The layer drawables get this view as their callback in setDrawableAndVelocity, so any
        // change inside them redraws the whole view.
        this.invalidate()
    }

    private fun drawLayers(list: List<Pair<Drawable, Float>>?, canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(list, canvas), this, LongLoopBgView.patchRedirect, false,
                        24220).isSupported) {
            return
        }
        // A null list returns at once and draws nothing.
        val iterator = (list ?: return).iterator()
        while (iterator.hasNext()) {
            // Example: offset 4800, velocity -20, factor 0.5 gives 4780 * 0.5 = 2390, and 2390 mod
            // 600 = 590, so this layer is drawn shifted 590 pixels to the left.
            val value = iterator.next()
            // each layer scrolls at its own speed factor, wrapped to the drawn width
            this.drawTiled(canvas, ((((offset + velocity).toFloat()) * value.second %
                    drawWidth.toFloat()).toInt()), value.first)
        }

    }

    private fun drawTiled(canvas: Canvas, offset: Int, drawable: Drawable) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, offset, drawable), this,
                LongLoopBgView.patchRedirect, false, 24221).isSupported) {
            return
        }
        // Draws one copy starting at -offset, then translates back so the canvas is left as it was
        // for the next layer.
        canvas.translate(-offset.toFloat(), 0.0F)
        drawable.draw(canvas)
        canvas.translate(offset.toFloat(), 0.0F)
        // fill the gap on the right with a second copy
        if (this.measuredWidth + offset > drawWidth) {
            // Example: width 500, offset 590, drawWidth 600 gives 500 + 590 > 600, so a second
            // copy starts at x 10 and covers up to 610.
            canvas.translate((drawWidth - offset).toFloat(), 0.0F)
            drawable.draw(canvas)
            canvas.translate(-(drawWidth - offset).toFloat(), 0.0F)
        }

        if (velocity < 0) {
            // With velocity -20 and drawWidth 600, an extra copy is drawn starting at x -580.
            canvas.translate((-(drawWidth + velocity)).toFloat(), 0.0F)
            drawable.draw(canvas)
            canvas.translate((drawWidth + velocity).toFloat(), 0.0F)
        }

    }

    /**
     * Resolves each resource id into a drawable paired with its factor; any failure logs the error
     * and leaves drawables null, which clears the layers. Bounds are computed later in onLayout,
     * and the layout is only requested while visible.
     */
    fun setDrawableRedAndVelocity(vararg value: Pair<Int, Float>) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, LongLoopBgView.patchRedirect, false,
                        24222).isSupported) {
            return
        }
        var list: List<Pair<Drawable, Float>>? = null
        try {
            list = value.map {
                // A null drawable makes the !! throw, and that is caught by the Exception branch
                // below.
                Pair(ContextCompat.getDrawable(context, it.first)!!, it.second)
            }.toList()
        } catch (e: Exception) {
            e.message?.let { msg ->
                LogDelegator.e("LongLoopBgView", msg)
            }
        } catch (e: Error) {
            e.message?.let { msg ->
                LogDelegator.e("LongLoopBgView", msg)
            }
        }
        drawables = list
        if (this.visibility == View.VISIBLE) {
            this.requestLayout()
        }
    }

    /**
     * An empty list is ignored. Each drawable must be a BitmapDrawable or the cast throws, and
     * each wrapper is given the drawable previously at the same index, or null.
     */
    private fun setDrawableAndVelocity(res: List<Pair<Drawable, Float>>) {
        if (PatchProxy.proxy(arrayOf<Any?>(res), this, LongLoopBgView.patchRedirect, false,
                        24223).isSupported) {
            return
        }
        if (res.isNotEmpty()) {
            val newDrawables = res.mapIndexed { i, pair ->
                val old = drawables?.getOrNull(i)?.first
                val drawable = ShadowBitmapDrawable(context, (pair.first as BitmapDrawable).bitmap,
                        old)
                // Routes invalidation from the new layers to invalidateDrawable.
                drawable.callback = this
                return@mapIndexed Pair(drawable, pair.second)
            }.toList()
            drawables = newDrawables
            // Only a non-null background is saved, so a second load cannot overwrite the saved one
            // with the null set just below.
            if (background != null) {
                originalBackground = background
            }
            background = null
            // Bounds are set straight away because no layout pass is requested here.
            this.updateBounds()
            this.invalidate()
        }
    }

    @SuppressLint("CheckResult")
    fun loadImages(value: List<Pair<String, Float>>, densityMultiple: Float, callback: LoadCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value, densityMultiple, callback), this,
                LongLoopBgView.patchRedirect, false, 24224).isSupported) {
            return
        }
        Observable.create(ObservableOnSubscribe<List<Pair<Drawable, Float>>> { e ->
            if (PatchProxy.proxy(arrayOf<Any?>(e), this, LongLoopBgView.patchRedirect, false,
                            24232).isSupported) {
                return@ObservableOnSubscribe
            }
            try {
                val list = value.map {
                    // Images are sized to the screen height times densityMultiple; for example,
                    // 2000 pixels times 0.5 requests 1000.
                    GlideUtils.getViewWrapper(this).load(ImageViewEx.formatUrl(it.first, true))
                            .override((resources.displayMetrics.heightPixels * densityMultiple).toInt()).submit()
                            .get(10L, TimeUnit.SECONDS) as Drawable to it.second
                }.toList()
                e.onNext(list)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<List<Pair<Drawable, Float>>> {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, LongLoopBgView.patchRedirect,
                            false, 24233).isSupported) {
                return@Consumer
            }
            if (callback != null) {
                // The callback hears of success before the layers are applied.
                callback.onSuccess()
            }
            LogDelegator.d("LongLoopBgView", "Image load success")
            LongLoopBgView.applyDrawables(this@LongLoopBgView, it)
        }, ErrorConsumer(callback, value))
    }

    /**
     * Moves every layer; a layer with factor f shifts by f times the added amount, wrapped to
     * drawWidth.
     */
    fun addOffset(offset: Int, realOffset: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(offset, realOffset), this, LongLoopBgView.patchRedirect,
                        false, 24226).isSupported) {
            return
        }
        this.offset = this.offset + offset
        if (this.visibility == View.VISIBLE) {
            this.invalidate()
        }
    }

    fun setVelocity(velocity: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(velocity), this, LongLoopBgView.patchRedirect, false,
                        24228).isSupported) {
            return
        }
        // The sign is flipped on storage, so a positive argument becomes a negative velocity and
        // adds the extra copy in drawTiled.
        this.velocity = -velocity
        if (this.visibility == View.VISIBLE) {
            this.invalidate()
        }
    }

    interface LoadCallback {
        fun onSuccess()

        @Throws(JSONException::class)
        fun onError(e: Throwable)
    }

    /**
     * Receives the stream's error as Any and casts it to Throwable, and keeps the URL list for the
     * log message.
     */
    class ErrorConsumer(private val callback: LoadCallback?, private val urls: List<Pair<String, Float>>) : Consumer<Any> {
        companion object {
            @JvmField
            var changeRedirect: ChangeQuickRedirect? = null
        }

        @Throws(JSONException::class)
        fun reportError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(e), this, LongLoopBgView.ErrorConsumer.changeRedirect, false,
                            24234).isSupported) {
                return
            }
            // The callback is told first, then the error is logged along with every requested URL.
            callback?.onError(e)
            LogDelegator.e("LongLoopBgView", e, "share image download error: $urls")
        }

        @Throws(JSONException::class)
        override fun accept(t: Any) {
            this.reportError(t as Throwable)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Static hop from the subscriber on the main thread into the private
         * setDrawableAndVelocity.
         */
        private fun applyDrawables(view: LongLoopBgView, res: List<Pair<Drawable, Float>>) {
            if (PatchProxy.proxy(arrayOf<Any>(view, res), null, LongLoopBgView.Companion.patchRedirect,
                            true, 24229).isSupported) {
                return
            }
            view.setDrawableAndVelocity(res)
        }
    }
}
