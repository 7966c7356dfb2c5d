/*
 * Loading overlay that holds three alternative indicators, each with its own label: an animated
 * image, a native progress bar and a Lottie animation. A show call remembers the chosen style,
 * makes the view visible and leaves only that style's container shown, starting the animation for
 * Lottie. hide hides the whole view and stops the animation. Label text and color are set on all
 * three labels at once, so they carry over when the style changes.
 */
package com.edu.room.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ui.UiConfig
import com.edu.room.base.R
import com.edu.room.base.anim.LoadingDraweeHelper
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.room_loading_layout.view.*

open class RoomLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // Remembered by each show so that startLoading can repeat it; before any show it is the
    // animated-image style.
    private var loadingType: LoadingType = LoadingType.TYPE_WEBP
    private val webpText: TextView
    private val progressText: TextView
    private val lottieText: TextView
    // Nullable because the image may be absent from the inflated layout; the loading controller is
    // attached only when the image is found.
    private val webpImage: SimpleDraweeView?
    private val progressBar: ProgressBar
    private val lottieView: LottieAnimationView
    private val webpContainer: View
    private val progressContainer: View
    private val lottieContainer: View

    init {
        View.inflate(context, R.layout.room_loading_layout, this)
        webpContainer = findViewById(R.id.ll_loading_webp)
        progressContainer = findViewById(R.id.ll_loading_progress)
        lottieContainer = findViewById(R.id.cl_loading_lottie)
        webpImage = findViewById(R.id.loading_webp)
        webpImage?.let { webp ->
            webp.controller = LoadingDraweeHelper.buildLoadingController()
        }
        progressBar = findViewById(R.id.loading_progress)
        lottieView = findViewById(R.id.loading_lottie)

        webpText = findViewById(R.id.tx_loading_webp)
        progressText = findViewById(R.id.tx_loading_progress)
        lottieText = findViewById(R.id.tv_loading_lottie)
        // The font comes from the shared UI config and is applied to all three labels only when it
        // is non-null; otherwise they keep the layout's font.
        UiConfig.toast.getFontSupport().getTypeface()?.let {
            webpText.typeface = it
            progressText.typeface = it
            lottieText.typeface = it
        }
    }

    fun showLoadingType(loadingType: LoadingType) {
        this.loadingType = loadingType
        visibility = View.VISIBLE
        // The synthetic accessors used here resolve the same ids as the container fields found in
        // init.
        when (loadingType) {
            LoadingType.TYPE_WEBP -> {
                ll_loading_webp.visibility = View.VISIBLE
                ll_loading_progress.visibility = View.GONE
                cl_loading_lottie.visibility = View.GONE
            }
            LoadingType.TYPE_PROGRESS -> {
                ll_loading_webp.visibility = View.GONE
                ll_loading_progress.visibility = View.VISIBLE
                cl_loading_lottie.visibility = View.GONE
            }
            LoadingType.TYPE_LOTTIE -> {
                cl_loading_lottie.visibility = View.VISIBLE
                ll_loading_progress.visibility = View.GONE
                ll_loading_webp.visibility = View.GONE

                // The animation is started on every Lottie show and is stopped only by hide.
                loading_lottie.playAnimation()
            }
        }
    }

    /** Shows the given loading style (same as [showLoadingType]). */
    fun show(loadingType: LoadingType) = showLoadingType(loadingType)

    /** Shows the current loading style again. */
    fun startLoading() = showLoadingType(loadingType)

    /** Shows the current loading style again (same as [startLoading]). */
    fun showLoading() = startLoading()

    /** Same as [hide]. */
    fun hideLoading() = hide()

    /** The loading styles under the names some callers use (see [LoadingType]). */
    object Loading {
        // Its constants must keep exactly the names of LoadingType, because the showLoading
        // extension converts by name: TYPE_PROGRESS maps to LoadingType.TYPE_PROGRESS, and a name
        // missing there makes valueOf throw IllegalArgumentException.
        enum class Type { TYPE_WEBP, TYPE_PROGRESS, TYPE_LOTTIE }
    }

    fun hide() {
        // Hiding the root is enough for webp and progress; the lottie view is always cancelled,
        // since it may still run from an earlier lottie show.
        visibility = View.GONE
        loading_lottie.cancelAnimation()
        when (loadingType) {
            LoadingType.TYPE_WEBP -> {
            }
            LoadingType.TYPE_PROGRESS -> {

            }
            LoadingType.TYPE_LOTTIE -> {
                loading_lottie.cancelAnimation()
            }
        }
    }

    // Takes a color value, not a resource id, and sets it on the labels of hidden styles too.
    fun setTextColor(color: Int) {
        webpText.setTextColor(color)
        progressText.setTextColor(color)
        lottieText.setTextColor(color)
    }

    fun setText(text: String) {
        webpText.text = text
        progressText.text = text
        lottieText.text = text
    }

    companion object {
        /**
         * Nested in the companion, so code outside the class refers to it as
         * RoomLoadingView.Companion.LoadingType.
         */
        enum class LoadingType {
            // webp 加载
            TYPE_WEBP,
            // 原生进度条加载
            TYPE_PROGRESS,
            // lottie 加载
            TYPE_LOTTIE
        }
    }
}

/** Shows the room's loading animation (the lottie type, as the room's enter loading does). */
fun RoomLoadingView.showRoomLoading() = showLoadingType(RoomLoadingView.Companion.LoadingType.TYPE_LOTTIE)

/** Shows the given loading style. */
fun RoomLoadingView.showLoading(type: RoomLoadingView.Loading.Type) =
    showLoadingType(RoomLoadingView.Companion.LoadingType.valueOf(type.name))
