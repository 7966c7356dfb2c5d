/*
 * Provides the "edu-audio" Lynx element, which shows a microphone icon for one user and animates
 * it from live classroom data. The behaviour builds RtcMic, and RtcMic drives its own
 * LifecycleRegistry from the inflated view's window attachment. As a result, LiveData observers
 * bound to it run only while the view is attached. Setting the uid prop observes room info. On
 * each update it binds either the teacher's microphone state plus level, or another user's level
 * plus rotate info, and every such observer first checks that its uid still equals userUid.
 */
package com.edu.classroom.card.element

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.edu.classroom.IApertureProvider
import com.edu.classroom.ITeacherFsmManager
import com.edu.classroom.card.ui.animateMicLevel
import com.edu.classroom.card.ui.animateMicState
import com.edu.classroom.room.RoomManager
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.isMicrophoneEnabledOnServer
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.ui.LynxUI
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import edu.drariza.common.UserMicrophoneState

class CardEduAudio(
    private val apertureProvider: IApertureProvider,
    private val userInfoManager: IUserInfoManager,
    private val roomManager: RoomManager,
    private val teacherFsmManager: ITeacherFsmManager,
) : Behavior("edu-audio") {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * PatchProxy.proxy is checked first in each method here, and when its result is supported,
     * that result or an early return replaces the body below.
     */
    override fun createUI(context: LynxContext): LynxUI<*> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 3421)
        if (result.isSupported) {
            return result.result as LynxUI<*>
        }
        return RtcMic(
            context,
            apertureProvider,
            userInfoManager,
            roomManager,
            teacherFsmManager
        )
    }

    class RtcMic(
        context: LynxContext,
        apertureProvider: IApertureProvider,
        private val userInfoManager: IUserInfoManager,
        private val roomManager: RoomManager,
        private val teacherFsmManager: ITeacherFsmManager,
    ) : LynxUI<View>(context, apertureProvider), LifecycleOwner {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        private val lifecycleRegistry = LifecycleRegistry(this)

        /**
         * Last teacher state from bindMicrophone; null counts as off both for the icon and for
         * level updates.
         */
        private var microphoneState: UserMicrophoneState? = null
        /**
         * Last level drawn by bindAperture; new clamped values equal to it are skipped.
         */
        private var volumeLevel = 0
        /**
         * Set from rotate info; while false, bindAperture ignores level changes without recording
         * them, so volumeLevel keeps its older value.
         */
        private var animationEnabled: Boolean = true
        /**
         * Last level drawn by updateApertureLevel; it is not reset when the microphone goes off,
         * so the same level after it turns back on is not animated again.
         */
        private var lastApertureLevel = 0
        /**
         * Current uid prop; observers registered for older uids compare against it and do nothing
         * once it changes, and the attach listener rebinds with it.
         */
        private var userUid: String? = null

        override fun createView(context: Context, params: Any?): View {
            return createFrameLayout(context, params)
        }

        fun createFrameLayout(context: Context, params: Any?): FrameLayout {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(context, params),
                this,
                patchRedirect,
                false,
                3426
            )
            if (result.isSupported) {
                return result.result as FrameLayout
            }
            // Inflated without a root, so the final cast requires the layout's root view to be a
            // FrameLayout.
            var mFrameLayout = LayoutInflater.from(context).inflate(R.layout.card_mic, null, false)
            // The view's attachment drives this element's lifecycle
            mFrameLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 3436)
                            .isSupported
                    ) {
                        return
                    }
                    // Stepping down to DESTROYED makes LiveData remove every observer registered
                    // with this owner.
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }

                override fun onViewAttachedToWindow(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 3437)
                            .isSupported
                    ) {
                        return
                    }
                    // Read before the events below move the state up to RESUMED.
                    val wasDestroyed = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    // Observers dropped at the previous detach are bound again
                    if (wasDestroyed) {
                        userUid?.let { setUserUid(it) }
                    }
                }
            })
            return mFrameLayout as FrameLayout
        }

        /**
         * Each call adds another roomInfo observer, and earlier ones stay registered but return
         * early because their captured uid no longer equals userUid. Every roomInfo emission also
         * calls a bind method again, registering a further pair of observers. If roomInfo is null,
         * nothing is bound.
         */
        @LynxProp(name = "uid")
        fun setUserUid(uid: String) {
            if (PatchProxy.proxy(arrayOf(uid), this, patchRedirect, false, 3427).isSupported) {
                return
            }
            userUid = uid
            // The teacher follows the microphone state, everyone else the aperture level
            roomManager.roomInfo?.observe(this, Observer {
                if (uid != userUid) return@Observer
                when (uid) {
                    it.teacher_id -> bindMicrophone(uid)
                    else -> bindAperture(uid)
                }
            })
        }

        private fun bindAperture(userId: String) {
            if (PatchProxy.proxy(arrayOf(userId), this, patchRedirect, false, 3428).isSupported) {
                return
            }
            // Looked up on every bind, so mView must already exist when room info arrives.
            val imageView = mView.findViewById<ImageView>(R.id.iv_mic)
            (mParam as IApertureProvider).getUserNetworkLevel(userId).observe(this, Observer { value ->
                if (userId != userUid) return@Observer
                // Null counts as 0 and results stay within 0..100, so 130 becomes 100 and -5
                // becomes 0.
                val clampedLevel = clampLevel(value ?: 0, 0, 100)
                if (volumeLevel != clampedLevel && animationEnabled) {
                    volumeLevel = clampedLevel
                    imageView.animateMicLevel(clampedLevel, true)
                }
            })
            userInfoManager.getUserInfo(userId).getRotateInfoLiveData()
                .observe(this, Observer { info ->
                    if (userId != userUid) return@Observer
                    // The same flag gates level animation above and sets the icon's on/off look
                    // below.
                    animationEnabled = info.isMicrophoneSendable()
                    imageView.animateMicState(animationEnabled, mContext)
                })
        }

        private fun bindMicrophone(userId: String) {
            if (PatchProxy.proxy(arrayOf(userId), this, patchRedirect, false, 3429).isSupported) {
                return
            }
            val imageView = mView.findViewById<ImageView>(R.id.iv_mic)
            // Level updates that arrive before any state are dropped by updateApertureLevel, since
            // microphoneState is still null.
            teacherFsmManager.getUserMicrophoneState().observe(this, Observer { state ->
                if (userId != userUid) return@Observer
                updateMicrophoneState(state, imageView)
            })
            (mParam as IApertureProvider).getUserNetworkLevel(userId).observe(this, Observer { value ->
                if (userId != userUid) return@Observer
                updateApertureLevel(value ?: 0, true, imageView)
            })
        }

        private fun updateMicrophoneState(state: UserMicrophoneState?, imageView: ImageView) {
            if (PatchProxy.proxy(arrayOf(state, imageView), this, patchRedirect, false, 3430)
                    .isSupported
            ) {
                return
            }
            microphoneState = state
            // A null state is passed as false, so the icon shows the off look.
            imageView.animateMicState(microphoneState?.isMicrophoneEnabledOnServer() ?: false, mContext)
        }

        private fun updateApertureLevel(value: Int, animate: Boolean, imageView: ImageView) {
            if (PatchProxy.proxy(arrayOf(value, animate, imageView), this, patchRedirect, false, 3431)
                    .isSupported
            ) {
                return
            }
            // Comparing with true treats null like disabled; a level of 60 is then ignored and
            // lastApertureLevel stays unchanged.
            if (microphoneState?.isMicrophoneEnabledOnServer() == true) {
                val clamped = clampLevel(value, 0, 100)
                if (lastApertureLevel == clamped) return
                lastApertureLevel = clamped
                imageView.animateMicLevel(clamped, animate)
            }
        }

        /**
         * Hands LiveData the registry that the attach listener drives.
         */
        override fun getLifecycle(): Lifecycle {
            return lifecycleRegistry
        }

        /**
         * Assumes min <= max; with min 0 and max 100, 42 passes through unchanged.
         */
        fun clampLevel(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }
    }
}
