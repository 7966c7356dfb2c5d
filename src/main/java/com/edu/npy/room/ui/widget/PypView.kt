/*
 * Shows a title banner in two stages: a Lottie animation plays with a cached sound, then the title
 * text springs in from zero scale with the caller's sound, and 3000 ms after that the whole view
 * fades out and becomes GONE. initView runs once from init and builds the scale set and the fade
 * animator; each showTitle reuses them. Before starting, showTitle clears any pending fade,
 * running animations and old listeners, so a repeated call restarts the sequence.
 * onDetachedFromWindow tears down the same state. Child views are found through findCachedView,
 * which keeps findViewById results in a lazily created map.
 */
package com.edu.npy.room.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.npy.room.R
import com.edu.npy.room.util.PypListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class PypView(context: Context) : PypListener(context) {
    /**
     * Created on first use by findCachedView and keyed by view id; a null result may be stored but
     * is searched for again on the next lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Scales the title in; built once in initView and restarted by every showTitle, which first
     * strips its listeners so that only the newest listener schedules a fade.
     */
    private val animatorSet = AnimatorSet()
    /**
     * Created lazily when a scale-in ends, used only to post the delayed fade, and set to null
     * again on detach.
     */
    private var handler: Handler? = null
    /**
     * Fades this whole view, Lottie included, from alpha 1 to 0; when it ends, its listener hides
     * the text and sets the view GONE.
     */
    private var fadeAnimator: Animator? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun initView() {
        // When PatchProxy.proxy reports the call as supported, the body is skipped; the same guard
        // opens every method, listener and runnable in this class.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16205).isSupported) {
            return
        }
        // Inflates into this view itself, so later findViewById calls on this view reach the
        // layout's children.
        LayoutInflater.from(context).inflate(R.layout.pyp_view, this as ViewGroup)
        val composeResult = findCachedView(R.id.pyp_text) as TextView?
        composeResult?.typeface = UiConfig.toast.fontSupport.getTypeface()
        // The title pops in with a spring scale, then the whole view fades out.
        val scaleXAnimator =
            ObjectAnimator.ofFloat(findCachedView(R.id.pyp_text) as TextView?, "scaleX", 0F, 1F)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(findCachedView(R.id.pyp_text) as TextView?, "scaleY", 0F, 1F)
        // X and Y both scale from 0 to 1 at the same time, so the text grows evenly about its
        // pivot, which showTitle sets.
        animatorSet.play(scaleXAnimator as Animator)?.with(scaleYAnimator as Animator)
        animatorSet.interpolator = SpringInterpolator(1.837F)
        animatorSet.duration = 452L
        // Targets this view's alpha rather than the text's, so everything inside fades together.
        fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
        fadeAnimator?.duration = 200L
        fadeAnimator?.addListener(object : Animator.AnimatorListener {
            var patchRedirect: ChangeQuickRedirect? = null

            override public fun onAnimationEnd(animation: Animator?): Unit {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        patchRedirect,
                        false,
                        16210
                    ).isSupported
                ) {
                    return
                }
                (findCachedView(R.id.pyp_text) as TextView?)?.visibility = View.INVISIBLE
                // The view stays GONE at alpha 0 until showTitle restores alpha and visibility.
                visibility = View.GONE
            }

            override public fun onAnimationStart(animation: Animator?): Unit {
            }

            override public fun onAnimationCancel(animation: Animator?): Unit {
            }

            override public fun onAnimationRepeat(animation: Animator?): Unit {
            }
        })
    }

    override public fun onDetachedFromWindow(): Unit {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16206)
                .isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        // Drops a fade runnable that may still be pending, so it cannot run after detach.
        handler?.removeCallbacksAndMessages(null)
        fadeAnimator?.cancel()
        animatorSet.cancel()
        // Both the scale set and the Lottie view lose their listeners, so nothing from a previous
        // showTitle fires if they are started again.
        animatorSet.removeAllListeners()
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.cancelAnimation()
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.removeAllAnimatorListeners()
        // The next scale-in that ends creates a new Handler.
        handler = null
    }

    override public fun showTitle(title: String, sound: Int): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(title, sound), this, changeQuickRedirect, false, 16207)
                .isSupported
        ) {
            return
        }
        // Resets any sequence in progress. Cancelling a running fade calls its end listener, which
        // sets the view GONE; that is why alpha and visibility are restored only at the end of
        // this method.
        handler?.removeCallbacksAndMessages(null)
        fadeAnimator?.cancel()
        animatorSet.cancel()
        // Without this, every showTitle would add one more scale listener, and a single scale-in
        // would then post several fades.
        animatorSet.removeAllListeners()
        (findCachedView(R.id.pyp_text) as TextView?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.cancelAnimation()
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.removeAllAnimatorListeners()
        // The title text is shown only once the Lottie animation has finished.
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.addAnimatorListener(object : Animator.AnimatorListener {
            var patchRedirect: ChangeQuickRedirect? = null

            // Runs when the Lottie animation finishes: the title is set and the pivot is moved to
            // the text's bottom-right corner from its current width and height before the scale-in
            // starts.
            override public fun onAnimationEnd(animation: Animator?): Unit {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        patchRedirect,
                        false,
                        16212
                    ).isSupported
                ) {
                    return
                }
                (findCachedView(R.id.pyp_text) as TextView?)?.text = title
                (findCachedView(R.id.pyp_text) as TextView?)?.pivotX =
                    (findCachedView(R.id.pyp_text) as TextView).width.toFloat()
                (findCachedView(R.id.pyp_text) as TextView?)?.pivotY =
                    (findCachedView(R.id.pyp_text) as TextView).height.toFloat()
                // This listener stays on the shared set until the next showTitle or a detach
                // removes it.
                animatorSet.addListener(object : Animator.AnimatorListener {
                    var patchRedirect: ChangeQuickRedirect? = null

                    override public fun onAnimationEnd(animator: Animator?): Unit {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(animator),
                                this,
                                patchRedirect,
                                false,
                                16214
                            ).isSupported
                        ) {
                            return
                        }
                        // The handler is null before the first fade has been scheduled and after a
                        // detach.
                        if (handler == null) {
                            handler = Handler()
                        }
                        // The fade starts 3000 ms after the scale-in ends; showTitle and detach
                        // remove it beforehand with removeCallbacksAndMessages(null).
                        handler?.postDelayed(object : Runnable {
                            var patchRedirect: ChangeQuickRedirect? = null

                            override public fun run(): Unit {
                                if (PatchProxy.proxy(
                                        arrayOfNulls<Any>(0),
                                        this,
                                        patchRedirect,
                                        false,
                                        16215
                                    ).isSupported
                                ) {
                                    return
                                }
                                fadeAnimator?.start()
                            }
                        }, 3000L)
                    }

                    override public fun onAnimationStart(animator: Animator?): Unit {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(animator),
                                this,
                                patchRedirect,
                                false,
                                16213
                            ).isSupported
                        ) {
                            return
                        }
                        (findCachedView(R.id.pyp_text) as TextView?)?.visibility = View.VISIBLE
                        // The caller's sound plays as the text appears at the start of the
                        // scale-in, after pph_out has played at the start of the Lottie animation.
                        SoundPool.getInstance().playCached(sound)
                    }

                    override public fun onAnimationCancel(animation: Animator?): Unit {
                    }

                    override public fun onAnimationRepeat(animation: Animator?): Unit {
                    }
                })
                animatorSet.start()
            }

            override public fun onAnimationStart(animation: Animator?): Unit {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        patchRedirect,
                        false,
                        16211
                    ).isSupported
                ) {
                    return
                }
                SoundPool.getInstance().playCached(R.raw.pph_out)
            }

            override public fun onAnimationCancel(animation: Animator?): Unit {
            }

            override public fun onAnimationRepeat(animation: Animator?): Unit {
            }
        })
        // Undoes an earlier fade or a cancel that left the view transparent or GONE; otherwise the
        // new animation would play unseen.
        alpha = 1F
        visibility = View.VISIBLE
        (findCachedView(R.id.pyp_lottie) as LottieAnimationView?)?.playAnimation()
    }

    // Looks up child views by id and caches the results.
    public override fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 16208)
        if (result.isSupported) {
            // A result supplied by PatchProxy is returned without touching the cache.
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache?.get(id)
        // Example: for an id the layout lacks, findViewById returns null and null is stored, so
        // every later call searches again instead of trusting the cache.
        if (cacheView == null) {
            cacheView = findViewById<View>(id)
            viewCache?.put(id, cacheView)
        }
        return cacheView
    }

    init {
        // This block runs after the property initializers above it, so animatorSet already exists
        // when initView configures it.
        initView()
    }
}
