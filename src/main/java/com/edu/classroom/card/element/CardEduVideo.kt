/*
 * Binds the Lynx element "edu-video" to a native FrameLayout that shows a live video TextureView
 * for a user id. The view's window attach state drives a private lifecycle, which makes the
 * LiveData subscription active only while the view is on screen. Each "uid" prop change drops the
 * old subscription and observes the TextureView LiveData that the aperture provider returns for
 * that id. Each emitted TextureView moves into the container and gets a layout listener that
 * animates it when the container's size changes.
 */
package com.edu.classroom.card.element

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.edu.classroom.IApertureProvider
import com.edu.classroom.card.ui.AnimationLocData
import com.edu.classroom.card.ui.AnimationSizeData
import com.edu.classroom.card.ui.CardOutlineProvider
import com.edu.classroom.card.ui.animateSizeAndLocation
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.ui.LynxUI

class CardEduVideo(private val provider: IApertureProvider) : Behavior("edu-video") {

    /**
     * Each edu-video element gets its own RtcTexture, which shares the provider given to this
     * Behavior.
     */
    override fun createUI(context: LynxContext): LynxUI<*> {
        return RtcTexture(context, provider)
    }

    class RtcTexture(context: LynxContext, provider: IApertureProvider) : LynxUI<FrameLayout>(context, provider), LifecycleOwner {
        /**
         * This value is read only when a TextureView arrives, so a later change takes effect on
         * the next emission.
         */
        private var borderRadius = 0
        private var currentUid = ""
        /**
         * Holds the current subscription so the next uid change can remove its observers before
         * observing a new source.
         */
        private var videoData: LiveData<*>? = null
        /**
         * Holds the current layout listener so a new TextureView replaces it rather than adding a
         * second one.
         */
        private var layoutListener: View.OnLayoutChangeListener? = null
        private val lifecycleRegistry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle {
            return lifecycleRegistry
        }

        override fun createView(context: Context, param: Any?): FrameLayout {
            return inflateView(context, param)
        }

        fun inflateView(context: Context, param: Any?): FrameLayout {
            val root =
                    LayoutInflater.from(context).inflate(R.layout.card_video, null, false)
            // Drive the lifecycle from the view's attach state so observers follow the view
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // Reaching DESTROYED makes LiveData drop every observer bound to this owner,
                    // so a detached view stops receiving textures.
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }

                override fun onViewAttachedToWindow(view: View) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    // The subscription made while detached was removed on destroy, so the stored
                    // uid is observed again once the view is on screen.
                    setUserUid(currentUid)
                }
            })
            return root as FrameLayout
        }

        @LynxProp(name = "uid")
        fun setUserUid(uid: String) {
            // An empty uid leaves the current uid and subscription unchanged.
            if (uid.isEmpty()) {
                return
            }
            currentUid = uid
            // Only one source may feed the container; without this, two users' textures could
            // replace each other.
            videoData?.removeObservers(this)
            // mParam is cast to IApertureProvider here, so it must hold one.
            val data = (mParam as IApertureProvider).getTextureViewByUid(uid,
                false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
            videoData = data
            // Observing with this owner delivers values only while the lifecycle is at least
            // STARTED, so a uid set before attach takes effect after attach.
            data.observe(this,
                object : Observer<TextureView?> {
                    override fun onChanged(t: TextureView?) {
                        if (t != null) {
                            t.outlineProvider = CardOutlineProvider(borderRadius)
                            t.clipToOutline = true
                            // A view can have only one parent, so the texture is taken from its
                            // old container before addView.
                            if (t.parent != null) {
                                (t.parent as ViewGroup).removeView(
                                    t)
                            }
                            // The container holds at most one child, the latest texture.
                            mView.removeAllViews()
                            mView.addView(t)
                            layoutListener?.let { mView.removeOnLayoutChangeListener(it) }
                            val listener = object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                                ) {
                                    // The sizes come from the container's bounds, not from the
                                    // TextureView's, but the TextureView is what gets animated.
                                    val oldWidth = oldRight - oldLeft
                                    val newWidth = right - left
                                    val oldHeight = oldBottom - oldTop
                                    val newHeight = bottom - top
                                    // A change in position alone does not animate. For example,
                                    // old bounds 0..200 by 0..100 and new bounds 0..300 by 0..100
                                    // give widths 200 and 300, so the texture animates from
                                    // 200x100 at (0,0) to 300x100 at (0,0).
                                    if (newWidth != oldWidth || newHeight != oldHeight) {
                                        animateSizeAndLocation(1L,
                                            t,
                                            AnimationSizeData(oldWidth,
                                                oldHeight,
                                                newWidth,
                                                newHeight),
                                            AnimationLocData(oldLeft,
                                                oldTop,
                                                left,
                                                top))
                                    }
                                }
                            }
                            layoutListener = listener
                            mView.addOnLayoutChangeListener(listener)
                        }
                    }
                })
        }

        @LynxProp(name = "border-radius")
        fun setBorderRadius(rad: Int) {
            borderRadius = rad
        }
    }
}
