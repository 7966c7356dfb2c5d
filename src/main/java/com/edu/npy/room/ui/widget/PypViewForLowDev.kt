/*
 * Shows the same title banner as the Lottie-based view, but from a layout with no animation before
 * the title. showTitle sets the text and pivot at once, plays pph_out and starts the spring
 * scale-in; the caller's sound plays as the text appears. The fade is posted 3000 ms after the
 * scale ends and hides the view. State handling matches the other widget: one shared AnimatorSet
 * and fade animator, a lazily created Handler, listeners cleared on every call and on detach, and
 * a findCachedView map.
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
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.npy.room.R
import com.edu.npy.room.util.PypListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class PypViewForLowDev(context: Context) : PypListener(context) {
    /**
     * Keyed by view id and filled on demand; a stored null is searched for again on the next
     * lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Built once in initView; each showTitle removes its listeners before adding a new one, so a
     * single scale-in schedules only one fade.
     */
    private val animatorSet = AnimatorSet()
    /**
     * Created only when a scale-in ends, and set back to null on detach.
     */
    private var handler: Handler? = null
    /**
     * Fades this whole view to alpha 0 over 200 ms, then hides the text and sets the view GONE.
     */
    private var fadeAnimator: Animator? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun initView() {
        // If PatchProxy.proxy reports the call as supported, the body does not run; every method
        // and callback in this class opens with this guard.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16216).isSupported) {
            return
        }
        // Inflates the low layout as children of this view, so findViewById on this view finds
        // pyp_text_low.
        LayoutInflater.from(context).inflate(R.layout.pyp_view_low, this as ViewGroup)
        val composeResult = findCachedView(R.id.pyp_text_low) as TextView?
        composeResult?.typeface = UiConfig.toast.fontSupport.getTypeface()
        // The title pops in with a spring scale, then the whole view fades out.
        val scaleXAnimator =
            ObjectAnimator.ofFloat(findCachedView(R.id.pyp_text_low) as TextView?, "scaleX", 0F, 1F)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(findCachedView(R.id.pyp_text_low) as TextView?, "scaleY", 0F, 1F)
        // Both axes scale from 0 to 1 together, around the pivot that showTitle places at the
        // text's bottom-right corner.
        animatorSet.play(scaleXAnimator as Animator)?.with(scaleYAnimator as Animator)
        animatorSet.interpolator = SpringInterpolator(1.837F)
        animatorSet.duration = 452L
        // Animates this view's own alpha, so the banner fades as a whole.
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
                        16221
                    ).isSupported
                ) {
                    return
                }
                (findCachedView(R.id.pyp_text_low) as TextView?)?.visibility = View.INVISIBLE
                // Stays GONE until the next showTitle resets alpha and visibility.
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
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16217).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // No Lottie view is touched here; only the handler and the two animators are stopped.
        handler?.removeCallbacksAndMessages(null)
        fadeAnimator?.cancel()
        animatorSet.cancel()
        animatorSet.removeAllListeners()
        handler = null
    }

    override public fun showTitle(title: String, sound: Int): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(title, sound), this, changeQuickRedirect, false, 16218).isSupported) {
            return
        }
        // Cancelling a running fade calls its end listener and sets the view GONE; alpha and
        // visibility are therefore restored afterwards, before the scale-in starts.
        handler?.removeCallbacksAndMessages(null)
        fadeAnimator?.cancel()
        animatorSet.cancel()
        // Removing the old listeners keeps earlier calls' sounds and fades from firing alongside
        // this one.
        animatorSet.removeAllListeners()
        (findCachedView(R.id.pyp_text_low) as TextView?)?.visibility = View.INVISIBLE
        (findCachedView(R.id.pyp_text_low) as TextView?)?.text = title
        (findCachedView(R.id.pyp_text_low) as TextView?)?.pivotX =
            (findCachedView(R.id.pyp_text_low) as TextView).width.toFloat()
        (findCachedView(R.id.pyp_text_low) as TextView?)?.pivotY =
            (findCachedView(R.id.pyp_text_low) as TextView).height.toFloat()
        // The text and pivot are already set above, so the scale-in can start at once; the width
        // and height used for the pivot come from the text's last layout pass, not from the new
        // title.
        animatorSet.addListener(object : Animator.AnimatorListener {
            var patchRedirect: ChangeQuickRedirect? = null

            override public fun onAnimationEnd(animation: Animator?): Unit {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        patchRedirect,
                        false,
                        16223
                    ).isSupported
                ) {
                    return
                }
                // Created lazily, and also after a detach has cleared it.
                if (handler == null) {
                    handler = Handler()
                }
                // The whole view starts fading 3000 ms after the scale-in ends, unless showTitle
                // or a detach removes the runnable first.
                handler?.postDelayed(object : Runnable {
                    var patchRedirect: ChangeQuickRedirect? = null

                    override public fun run(): Unit {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(0),
                                this,
                                patchRedirect,
                                false,
                                16224
                            ).isSupported
                        ) {
                            return
                        }
                        fadeAnimator?.start()
                    }
                }, 3000L)
            }

            override public fun onAnimationStart(animation: Animator?): Unit {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        patchRedirect,
                        false,
                        16222
                    ).isSupported
                ) {
                    return
                }
                (findCachedView(R.id.pyp_text_low) as TextView?)?.visibility = View.VISIBLE
                SoundPool.getInstance().playCached(sound)
            }

            override public fun onAnimationCancel(animation: Animator?): Unit {
            }

            override public fun onAnimationRepeat(animation: Animator?): Unit {
            }
        })
        alpha = 1F
        visibility = View.VISIBLE
        // pph_out plays together with the start of the scale-in; the caller's sound follows from
        // the listener's start callback.
        SoundPool.getInstance().playCached(R.raw.pph_out)
        animatorSet.start()
    }

    // Looks up child views by id and caches the results.
    public override fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 16219)
        if (result.isSupported) {
            // A result supplied by PatchProxy takes the place of the cache lookup.
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache?.get(id)
        // A missing id gives null, which is stored but treated as a miss on every later call.
        if (cacheView == null) {
            cacheView = findViewById<View>(id)
            viewCache?.put(id, cacheView)
        }
        return cacheView
    }

    init {
        // Property initializers above run first, so animatorSet and the other fields exist before
        // initView uses them.
        initView()
    }
}
