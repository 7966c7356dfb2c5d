/*
 * A full-screen status dialog that shows either a looping Lottie animation or a static error
 * image, plus a status line, all built once in init from the constructor arguments. The ShowType
 * value indexes both the animation and default-string arrays. A non-empty message replaces the
 * default text. isSpecialDialog, which defaults to DeviceUtils.isPad, picks between the phone
 * layout and the given layoutId. dismiss stops the animation after the dialog closes.
 */
package com.dalridex.live.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.common.utility.DeviceUtils
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R
import com.dalridex.live.ui.bitmap.ScreenUtils2

class CommonDialog3(
    context: Context,
    themeResId: Int = R.style.ExDialogFull_NoDim,
    private val type: ShowType = ShowType.SHOW_TYPE_LOADING,
    private val layoutId: Int = R.layout.layout_npy_status_dialog,
    private val message: String?,
    private val showDim: Boolean = false,
    private val cancelable: Boolean = false,
    private val isSpecialDialog: Boolean = DeviceUtils.isPad(context)
) : ExFullDialog(context, themeResId) {

    /**
     * Kept in a field so dismiss can cancel the infinite animation that setupViews starts.
     */
    private var lottieView: LottieAnimationView? = null
    /**
     * value is used as an array index in setupViews, so the values must stay 0 to 2, matching the
     * array order.
     */
    enum class ShowType(val value: Int) {
        SHOW_TYPE_LOADING(0),
        SHOW_TYPE_ERROR(1),
        SHOW_TYPE_NORMAL(2)
    }

    init {
        setupViews()
    }

    fun setupViews() {
        // Both arrays are indexed by type.value, so each must keep three entries in ShowType
        // order.
        val lottieResIds = arrayOf(
            R.raw.lottie_loading,
            R.raw.lottie_loading,
            R.raw.lottie_loading,
        )
        val tvStrResIds = arrayOf(
            R.string.global_loading,
            R.string.global_erro_loadingdata,
            R.string.global_loading,
        )
        ScreenUtils2.enableImmersiveMode(window!!)
        // 设备判断不通过时使用手机布局
        if (!isSpecialDialog) {
            setContentView(R.layout.layout_npy_status_dialog_4_phone)
        } else {
            setContentView(layoutId)
        }
        setCancelable(cancelable)
        // Both possible layouts must contain lottie_image_view and tvStatus, because those views
        // are held as non-null types.
        lottieView = findViewById(R.id.lottieStatus)
        val lottieErrorView: ImageView = findViewById(R.id.lottie_image_view)
        val status: TextView = findViewById(R.id.tvStatus)
        // The error type hides the animation. The other types hide the image with isInvisible,
        // which keeps its space in the layout, whereas isVisible = false removes it.
        if (type == ShowType.SHOW_TYPE_ERROR) {
            lottieErrorView.visibility = View.VISIBLE
            lottieView?.isVisible = false
        } else {
            lottieErrorView.isInvisible = true
            lottieView?.isVisible = true
            lottieView?.apply {
                setAnimation(lottieResIds[type.value])
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
                playAnimation()
            }
        }
        // SHOW_TYPE_ERROR with a null or empty message shows global_erro_loadingdata. Any
        // non-empty message is shown as given.
        status.text = if (TextUtils.isEmpty(message)) {
            context.getText(tvStrResIds[type.value])
        } else {
            message
        }
    }

    override fun dismiss() {
        // The animation repeats forever, so it is cancelled here, after the dialog closes.
        super.dismiss()
        lottieView?.cancelAnimation()
    }
}
