/*
 * Runs entrance and exit animations for evaluation views: fades, a dim to 0.6 alpha, a paired
 * slide of two camera views, and a slide-in that chains into a Lottie playback. Callers pass
 * completion lambdas, which run from animator or Lottie end callbacks. slideInWithLottie hands off
 * to playLottieThen once its slide ends, and that method removes its listener before calling back.
 * The object shares one SoundManager and one ease-in-out curve across calls, and each method and
 * callback first asks PatchProxy.proxy with its own id and skips its body when the result is
 * supported.
 */
package com.dalridex.live.evaluation.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.PathInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.sound.SoundManager
import com.dallaren.android.ui.ScreenUtils2
import com.dallaren.android.ui.animation.AnimatorListenerDefaults
import com.dallaren.android.ui.dimen.setVisible

object FadeAnimator {
    /**
     * One SoundManager for the whole object; fadeOutAndCallback, slideInWithLottie and
     * playLottieThen each play a sound through it.
     */
    private val soundPlayTracker: SoundManager = SoundManager()
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Symmetric ease-in-out curve, slow at both ends, used only by slideCameraViews.
     */
    private val orHookDazzlingApply: PathInterpolator = PathInterpolator(
        0.445f, 0.05f, 0.55f, 0.95f
    )

    fun fadeOutAndCallback(view: View, onFinish: () -> Unit) {
        val fadeAnimation = view;
        if (PatchProxy.proxy(
                arrayOf<Any>(fadeAnimation, onFinish),
                this,
                patchRedirect,
                false,
                20367
            ).isSupported
        ) {
            return
        }
        // The sound and setVisible happen at once, but the fade waits 200 ms. Until then the view
        // shows at whatever alpha it already has; on start it jumps to 1.0.
        soundPlayTracker.play(26)
        fadeAnimation.setVisible()
        // Fades the real alpha property from 1.0 to 0 over 200 ms; nothing here changes
        // visibility, so the view stays VISIBLE at alpha 0 afterwards.
        val animator = ObjectAnimator.ofFloat(fadeAnimation, "alpha", 1.0f, 0.0f)
        animator.duration = 200L
        // Started from the view's queue after 200 ms, so onFinish comes roughly 400 ms after this
        // call.
        fadeAnimation.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        patchRedirect,
                        false,
                        20386
                    ).isSupported
                ) {
                    return
                }
                animator.start()
            }
        }, 200L)
        // Registered before the delayed start, so the end callback is in place by the time the
        // animator runs.
        animator.addListener(object : AnimatorListenerDefaults {
            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20388
                    ).isSupported
                ) {
                    return
                }
                // The cancel, repeat and start overrides in these listeners only defer to
                // AnimatorListenerDefaults.
                super.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20389
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationRepeat(animation)
            }

            override fun onAnimationEnd(animator: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animator),
                        this,
                        patchRedirect,
                        false,
                        20387
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationEnd(animator)
                // An Animator also calls onAnimationEnd after a cancel, so a cancelled fade still
                // runs onFinish.
                onFinish.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20390
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationStart(animation)
            }
        })
    }

    fun fadeIn(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 20368).isSupported) {
            return
        }
        // A view Animation only changes how the view is drawn; the alpha property itself is left
        // as it was, unlike the ObjectAnimator in dimIn.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 200L
        view.setVisible()
        view.startAnimation(alphaAnimation)
    }

    fun dimIn(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 20369).isSupported) {
            return
        }
        view.setVisible()
        // Sets the real alpha property, jumping to 0 and rising to 0.6 over 200 ms, where it
        // stays; no completion callback is offered.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.6f)
        animator.duration = 200L
        animator.start()
    }

    fun slideCameraViews(cameraUpView: View, cameraDownView: View, onAnimationComplete: () -> Unit) {
        val cameraUpCopy = cameraUpView;
        val downCamera = cameraDownView;
        if (PatchProxy.proxy(
                arrayOf<Any>(cameraUpCopy, downCamera, onAnimationComplete),
                this,
                patchRedirect,
                false,
                20370
            ).isSupported
        ) {
            return
        }
        cameraUpCopy.setVisible()
        downCamera.setVisible()
        val intArray = IntArray(2)
        cameraUpCopy.getLocationInWindow(intArray)
        // Both views start offset by the same distance, computed from the up view's window y only.
        // For example, height 2000 and y 1200 give 800 px, and the down view moves by 800 whatever
        // its own position.
        val i2 = ScreenUtils2.getScreenHeight() - intArray[1]
        val animator = ObjectAnimator.ofFloat(
            cameraUpCopy, "translationY", i2.toFloat(),
            0.0f
        )
        animator.interpolator = orHookDazzlingApply
        animator.duration = 350L
        // The two 350 ms animators start together with equal settings, so both views arrive at the
        // same moment.
        animator.start()
        val animator2 = ObjectAnimator.ofFloat(
            downCamera, "translationY", i2.toFloat(), 0.0f
        )
        animator2.interpolator = orHookDazzlingApply
        animator2.duration = 350L
        animator2.start()
        // Only the first animator has a listener. onAnimationComplete runs when it ends, including
        // after a cancel; the second animator's end is not awaited.
        animator.addListener(object : AnimatorListenerDefaults {
            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20379
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationCancel(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20378
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationEnd(animation)
                onAnimationComplete.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20380
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationRepeat(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20381
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationStart(animation)
            }
        })
    }

    /**
     * Slides instantView up from below over 1350 ms with the default interpolator and plays a
     * sound straight away. Only after the slide ends does it start the Lottie sequence in
     * playLottieThen, whose end calls onFinish.
     */
    fun slideInWithLottie(instantView: View, flowerView: LottieAnimationView, onFinish: () -> Unit) {
        val audioMicInstantView = instantView;
        val audioMicFlowerView = flowerView;
        if (PatchProxy.proxy(
                arrayOf<Any>(audioMicInstantView, audioMicFlowerView, onFinish),
                this,
                patchRedirect,
                false,
                20371
            ).isSupported
        ) {
            return
        }
        val intArray = IntArray(2)
        // Location is read before setVisible; the start offset is the
        // ScreenUtils2.getScreenHeight() value minus the window y.
        audioMicInstantView.getLocationInWindow(intArray)
        audioMicInstantView.setVisible()
        val animator = ObjectAnimator.ofFloat(
            audioMicInstantView, "translationY",
            (ScreenUtils2.getScreenHeight() - intArray[1]).toFloat(), 0.0f
        )
        animator.duration = 1350L
        animator.start()
        animator.addListener(object : AnimatorListenerDefaults {
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20382
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationEnd(animation)
                // The hand-off to the Lottie view happens only from this end callback, which also
                // fires after a cancel, so a cancelled slide still plays the Lottie and reaches
                // onFinish.
                playLottieThen(audioMicFlowerView, onFinish)
            }

            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20383
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20384
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationRepeat(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20385
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationStart(animation)
            }
        })
        // Plays at the start of the slide, not at the hand-off; the Lottie's own sound comes from
        // playLottieThen.
        soundPlayTracker.play(27)
    }

    /**
     * Shows lottieView, plays it on the main thread, plays a sound, and calls onAnimationEnd once.
     * The one-shot listener removes itself, so a later playback of the same view does not run this
     * lambda again.
     */
    fun playLottieThen(lottieView: LottieAnimationView, onAnimationEnd: () -> Unit) {
        val lottieAnimRef = lottieView;
        if (PatchProxy.proxy(
                arrayOf<Any>(lottieAnimRef, onAnimationEnd),
                this,
                patchRedirect,
                false,
                20372
            ).isSupported
        ) {
            return
        }
        lottieAnimRef.setVisible()
        // When called on the main thread, the posted play runs after this method returns, so the
        // listener below is already registered when playback starts.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        patchRedirect,
                        false,
                        20373
                    ).isSupported
                ) {
                    return
                }
                lottieAnimRef.playAnimation()
            }
        })
        soundPlayTracker.play(25)
        lottieAnimRef.addAnimatorListener(object : AnimatorListenerDefaults {
            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20375
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20376
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationRepeat(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20374
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationEnd(animation)
                // Removal keeps this one-shot; without it, the listener would stay on the view,
                // and each later playback would call onAnimationEnd again and pile up listeners.
                lottieAnimRef.removeAnimatorListener(this)
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20377
                    ).isSupported
                ) {
                    return
                }
                super.onAnimationStart(animation)
            }
        })
    }
}
