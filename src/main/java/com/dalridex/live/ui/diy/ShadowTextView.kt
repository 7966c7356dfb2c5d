/*
 * Draws text with an inner shadow when the innerShadowColor attribute is set. After the normal
 * text is drawn, an offscreen buffer gets the glyphs in the shadow color, and a blurred, offset
 * copy of them is cut out with DST_OUT. The remainder is composited over the text, so the shadow
 * shows along the glyph edges opposite the offset. During that work, beginShadowDraw saves the
 * colors, compound drawables and padding and blocks invalidation and layout requests, so the
 * setTextColor calls cannot start another draw. The padding getters report the saved values, so
 * the text stays in place, and endShadowDraw restores the state. Buffers are shared in a static
 * map keyed by size and density, and a view drops its key when detached.
 */
package com.dalridex.live.ui.diy

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Pair
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ui.R
import java.util.WeakHashMap

class ShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Only the radius goes into the blur filter; DST_OUT erases the buffer wherever the blurred
     * copy is drawn.
     */
    inner class InnerShadow(radius: Float, val dx: Float, val dy: Float, val color: Int) {
        val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        val maskFilter: BlurMaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * Null keeps plain TextView drawing, with no buffer and no state swapping.
     */
    private var innerShadow: InnerShadow? = null

    private var savedTextColor: Int? = null
    /**
     * Restored through setTextColor at the end of each draw, which undoes the shadow colors set
     * during onDraw.
     */
    private var savedTextColors: ColorStateList? = null
    private var savedBackground: Drawable? = null
    /**
     * Held in left, top, right, bottom order, as compoundDrawables returns them.
     */
    private var savedCompoundDrawables: Array<Drawable?> = arrayOfNulls(4)
    /**
     * Index order is left, right, top, bottom, which differs from the drawable array; the padding
     * getters rely on this order.
     */
    private var savedCompoundPadding: Array<Int> = arrayOf(0, 0, 0, 0)
    /**
     * True only between beginShadowDraw and endShadowDraw.
     */
    private var suppressInvalidate = false

    init {
        // read shadow config
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowTextView)
        // The shadow is enabled only when a color is given; a missing radius, dx or dy falls back
        // to 0.
        if (typedArray.hasValue(R.styleable.ShadowTextView_innerShadowColor)) {
            innerShadow = InnerShadow(
                typedArray.getDimension(R.styleable.ShadowTextView_innerShadowRadius, 0F),
                typedArray.getDimension(R.styleable.ShadowTextView_innerShadowDx, 0F),
                typedArray.getDimension(R.styleable.ShadowTextView_innerShadowDy, 0F),
                typedArray.getColor(R.styleable.ShadowTextView_innerShadowColor, Color.BLACK)
            )
            // Software rendering is used so the blur mask filter shows up in the drawn text.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24238).isSupported) {
            return
        }
        // The first pass draws the normal text, with compound drawables and background, directly
        // on the real canvas.
        super.onDraw(canvas)
        canvas ?: return

        beginShadowDraw()

        if (null != innerShadow) {
            val pair = getShadowBuffer(canvas)
            val cv = pair.first
            val bitmap = pair.second

            // Fills the buffer with the glyphs in the shadow color.
            setTextColor(innerShadow!!.color)
            super.onDraw(cv)

            // draw the shadow
            setTextColor(Color.BLACK)
            // The next pass draws a blurred black copy that erases the buffer instead of painting
            // on it.
            paint.xfermode = innerShadow!!.xfermode
            paint.maskFilter = innerShadow!!.maskFilter

            cv.save()
            // Example: dx 2 and dy 2 erase a copy shifted down and right, so the shadow color
            // remains along the top and left edges inside each glyph.
            cv.translate(innerShadow!!.dx, innerShadow!!.dy)
            super.onDraw(cv)
            cv.restore()

            // Lays the leftover shadow over the normal text at the view origin.
            canvas.drawBitmap(bitmap, 0F, 0F, null)
            // The buffer is shared and reused, so it is wiped after every use.
            cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Clears both effects so that later drawing with this paint is unaffected.
            paint.xfermode = null
            paint.maskFilter = null
        }

        endShadowDraw()
    }

    /**
     * Key of the last buffer used, so that detaching can remove it.
     */
    private var cacheKey: String? = null

    private fun getShadowBuffer(canvas: Canvas): Pair<Canvas, Bitmap> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(canvas), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24239)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Pair<Canvas, Bitmap>
        } else {
            // offscreen buffers are shared between views of the same size and density
            val key = "" + width + "x" + height + "x" + canvas.density
            cacheKey = key
            if (!bitmapCache.containsKey(key)) {
                val cv = Canvas()
                // ARGB_8888 keeps the alpha channel that the DST_OUT erase works on.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.density = canvas.density
                cv.setBitmap(bitmap)
                bitmapCache[key] = Pair(cv, bitmap)
            }
            return bitmapCache[key]!!
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24240).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        cacheKey?.also {
            // Removes the shared entry; any view that still uses the same key creates a new buffer
            // on its next draw.
            bitmapCache.remove(it)
        }
    }

    private fun beginShadowDraw() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24241).isSupported) {
            return
        } else {
            // Set first, so that the setCompoundDrawables call below triggers no layout or
            // invalidation.
            suppressInvalidate = true

            // save states
            savedTextColor = this.currentTextColor
            savedTextColors = this.textColors
            savedBackground = this.background
            savedCompoundDrawables = this.compoundDrawables
            // Read through super before the drawables are cleared, because the overriding getters
            // would return the saved values instead.
            savedCompoundPadding[0] = super.getCompoundPaddingLeft()
            savedCompoundPadding[1] = super.getCompoundPaddingRight()
            savedCompoundPadding[2] = super.getCompoundPaddingTop()
            savedCompoundPadding[3] = super.getCompoundPaddingBottom()

            // clear original
            this.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun endShadowDraw() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24242).isSupported) {
            return
        } else {
            // restore state
            this@ShadowTextView.setCompoundDrawables(savedCompoundDrawables[0], savedCompoundDrawables[1],
                savedCompoundDrawables[2], savedCompoundDrawables[3])
            savedTextColors?.let { this@ShadowTextView.setTextColor(it) }
            if (null != savedBackground) {
                this@ShadowTextView.setBackgroundDrawable(this.background)
            }
            // Cleared only after restoring, so the restoring calls themselves do not schedule
            // another draw.
            suppressInvalidate = false
        }
    }

    /**
     * Ignored during the shadow passes; the same rule applies to every postInvalidate and
     * invalidate override below.
     */
    override fun requestLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24243).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.requestLayout()
            }
        }
    }

    override fun postInvalidate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24244).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.postInvalidate()
            }
        }
    }

    override fun postInvalidate(left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(left, top, right, bottom), this@ShadowTextView,
                        ShadowTextView.patchRedirect, false, 24245).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.postInvalidate(left, top, right, bottom)
            }
        }
    }

    override fun invalidate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect, false, 24246).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.invalidate()
            }
        }
    }

    override fun invalidate(dirty: Rect) {
        if (PatchProxy.proxy(arrayOf<Any?>(dirty), this@ShadowTextView, ShadowTextView.patchRedirect,
                        false, 24247).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.invalidate(dirty)
            }
        }
    }

    override fun invalidate(left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(left, top, right, bottom), this@ShadowTextView,
                        ShadowTextView.patchRedirect, false, 24248).isSupported) {
            return
        } else {
            if (!suppressInvalidate) {
                super.invalidate(left, top, right, bottom)
            }
        }
    }

    /**
     * While the shadow passes run, these four getters return the padding captured before the
     * drawables were cleared.
     */
    override fun getCompoundPaddingLeft(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect,
                        false, 24249)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            if (!suppressInvalidate) {
                return super.getCompoundPaddingLeft()
            } else {
                return savedCompoundPadding[0]
            }
        }
    }

    override fun getCompoundPaddingRight(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect,
                        false, 24250)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            if (!suppressInvalidate) {
                return super.getCompoundPaddingRight()
            } else {
                return savedCompoundPadding[1]
            }
        }
    }

    override fun getCompoundPaddingTop(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect,
                        false, 24251)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            if (!suppressInvalidate) {
                return super.getCompoundPaddingTop()
            } else {
                return savedCompoundPadding[2]
            }
        }
    }

    override fun getCompoundPaddingBottom(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this@ShadowTextView, ShadowTextView.patchRedirect,
                        false, 24252)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            if (!suppressInvalidate) {
                return super.getCompoundPaddingBottom()
            } else {
                return savedCompoundPadding[3]
            }
        }
    }

    companion object {
        /**
         * One map shared by every instance, holding a canvas and its bitmap for each size and
         * density key.
         */
        private val bitmapCache: MutableMap<String, Pair<Canvas, Bitmap>> = WeakHashMap()

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
