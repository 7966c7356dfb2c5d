/*
 * Shows a one-time full-screen guide with a sound and a Lottie character, then runs the caller's
 * callback once the guide closes. show() checks CalculateGuideStore: on first use it builds the
 * dialog, shows it and marks it shown; on later calls it runs onDismiss at once. Inside the
 * dialog, the start button dismisses it, and the dismiss listener stops and releases the sound
 * before calling onDismiss. The animation plays an intro over its full frame range. A listener
 * that fires once then switches it to an endless loop of frames 0 to 120.
 */
package com.dalridex.live.calculate.dialog

import android.animation.Animator
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.store.CalculateGuideStore
import com.dalridex.live.sound.SoundManager
import com.dallaren.android.ui.dimen.dp2px

/**
 * Building the dialog directly skips the shown-once check in show(). onDismiss defaults to doing
 * nothing.
 */
class CalculateHomeGuideDialog constructor(context: Context, style: Int = R.style.ExDialogFull_NoDim, onDismiss: () -> Unit = {}) : ExFullDialog(context, style) {
    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        fun show(context: Context, onDismiss: () -> Unit) {
            if (PatchProxy.proxy(arrayOf(context, onDismiss), this, changeQuickRedirect, false, 18022).isSupported) {
                return
            }
            // The guide is only shown once; afterwards the callback runs right away
            if (!CalculateGuideStore.isShown()) {
                CalculateHomeGuideDialog(context = context, onDismiss = onDismiss).show()
                // The flag is set as soon as the dialog appears, not when it is dismissed, so a
                // guide that is never closed normally still counts as shown.
                CalculateGuideStore.setShown(true)
            } else {
                onDismiss()
            }
        }
    }

    init {

        setContentView(R.layout.calculate_home_guid_dialog)
        // Without LinkMovementMethod, clickable spans in the tips text would not respond to taps.
        findViewById<TextView>(R.id.calculateHomeGuidTips).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.calculateHomeGuidStart).setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18019).isSupported) {
                return@setOnClickListener
            }
            dismiss()
        }
        // The SoundManager exists only in this constructor scope. The dismiss listener captures it
        // and is the only place it is stopped and released.
        val sound = SoundManager()
        addOnDismissListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18020).isSupported) {
                return@addOnDismissListener
            }
            sound.stop()
            sound.release()
            onDismiss()
        }
        // Playback begins while the dialog is still being built, before show() is called, and no
        // completion callback is passed.
        sound.play(9, onComplete = null)
        findViewById<LottieAnimationView>(R.id.calculateDialogIp).apply {
            // Converts 300 dp to pixels for the view's camera distance, which governs perspective
            // when the view is rotated in 3D.
            cameraDistance = 300.dp2px().toFloat()
        }

        findViewById<LottieAnimationView>(R.id.calculateDialogIp).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 18021).isSupported) {
                    return
                }
                // The listener removes itself first, so the switch to looping happens only once,
                // after the intro.
                findViewById<LottieAnimationView>(R.id.calculateDialogIp).removeAnimatorListener(this)
                startLoopAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        playIntroAnimation()
    }

    private fun startLoopAnimation() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 18016).isSupported) {
            return
        }
        findViewById<LottieAnimationView>(R.id.calculateDialogIp).setMinAndMaxFrame(0, 120)
        findViewById<LottieAnimationView>(R.id.calculateDialogIp).apply {
            // A repeatCount of -1 makes the 0–120 segment repeat endlessly until the dialog goes
            // away.
            repeatCount = -1
        }
        findViewById<LottieAnimationView>(R.id.calculateDialogIp).playAnimation()
    }

    private fun playIntroAnimation() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 18017).isSupported) {
            return
        }
        findViewById<LottieAnimationView>(R.id.calculateDialogIp).apply {
            // An upper bound of Int.MAX_VALUE sets no practical frame limit, unlike the fixed
            // 0–120 loop used afterwards.
            setMinAndMaxFrame(
                    0,
                    Int.MAX_VALUE
            )
        }.playAnimation()
    }
}
