/*
 * Keeps bottom-placed input fields visible above the soft keyboard by sliding a chosen view with
 * translationY animations. A KeyboardPopupWindow reports keyboard and visible heights through
 * onKeyboardHeightChanged. Focus listeners record which InputControlViews entry holds focus. Both
 * events restart one 200 ms delayed runnable, so a burst of events ends in a single layout pass.
 * That pass calls onInputStatusChanged when the keyboard appears or disappears, and
 * adjustLayoutToFocus when focus moves while the keyboard stays open. Subclasses supply the
 * layout, views and input entries; inputControls must be ready once initViews returns, because the
 * focus listeners are attached right after it.
 */
package com.dalridex.live.baseapp.inputcontrol

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.keyboard.KeyboardHeightListener
import com.dalridex.live.baseapp.keyboard.KeyboardPopupWindow
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.ScreenUtils2
import com.dallaren.android.ui.animation.Interpolators

/**
 * 主要用来解决键盘和输入框跟随动画的问题;
 */
abstract class KeyboardInputActivity : BaseMvRxFragment2(),
    KeyboardHeightListener {
    /**
     * Keyboard state as of the last layout pass; it is compared with keyboardHeight to tell a show
     * or hide from a focus move.
     */
    private var inputVisible = false
    /**
     * Index into inputControls of the entry whose focusView last gained focus; it is not reset on
     * focus loss and is 0 before any focus.
     */
    private var focusIndex = 0
    /**
     * Last keyboard height reported by the popup; any value above zero counts as the keyboard
     * being shown.
     */
    private var keyboardHeight = 0
    /**
     * Screen y limit of the uncovered area from the last report; a target whose bottom lies below
     * it is covered. Subclasses can read it, and only onKeyboardHeightChanged writes it.
     */
    var visibleHeight = 0
        private set
    private lateinit var keyboardHeightProvider: KeyboardPopupWindow
    /**
     * Runs the debounced layout pass and the delayed popup start; onDestroy clears every callback
     * it holds.
     */
    private val handler = Handler()
    /**
     * Debounced layout pass: if the shown state differs from inputVisible, a show or hide is
     * handled and the flag updated; if the keyboard was and still is shown, only the focused
     * target is realigned; if it stays hidden, nothing happens.
     */
    private val layoutRunnable = Runnable {
        // When a patch redirect handles the call, the body is skipped; the same guard opens every
        // method and lambda here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                17545
            ).isSupported
        ) {
            return@Runnable
        }
        val isInputActive: Boolean = keyboardHeight > 0
        if (isInputActive != inputVisible) {
            onInputStatusChanged(isInputActive)
            inputVisible = isInputActive
        } else if (isInputActive) {
            adjustLayoutToFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                patchRedirect,
                false,
                17529
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Created before the content view, but only shown and given this listener later, in
        // onResume.
        keyboardHeightProvider = KeyboardPopupWindow(this)
        setContentView(layoutResId)
        initViews()
        getActivity()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(ev),
            this,
            patchRedirect,
            false,
            17530
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Action 1 is MotionEvent.ACTION_UP: lifting a finger outside every focus view hides the
        // keyboard through the first focus view, and the event still goes on to super.
        if (ev.action == 1) {
            val focusViews: List<View> = focusViews
            if (!focusViews.isEmpty() && ScreenUtils2.isOutsideViews(focusViews, ev)) {
                ScreenUtils2.hideKeyboard(focusViews[0])
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun getActivity() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                17531
            ).isSupported
        ) {
            return
        }
        // Each entry's listener stores its index on focus gain; gain and loss both restart the
        // pass, so moving focus between two fields schedules one run, because the second call
        // removes the first.
        for ((index, inputControl) in inputControls.withIndex()) {
            inputControl.focusView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(view, (if (hasFocus) 1 else 0).toByte()),
                            this,
                            patchRedirect,
                            false,
                            17543
                        ).isSupported
                    ) {
                        return@OnFocusChangeListener
                    }
                    if (hasFocus) {
                        focusIndex = index
                    }
                    LogDelegator.d("InputControl", "curFocusViewIndex = $focusIndex")
                    handler.removeCallbacks(layoutRunnable)
                    handler.postDelayed(layoutRunnable, 200L)
                }
        }
    }

    /**
     * 如果输入框贴着底部, 点击输入框时键盘跟随动画效果动画;
     *
     * @param inputVisible 键盘是否显示
     */
    open fun onInputStatusChanged(inputVisible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (inputVisible) 1 else 0).toByte()),
                this,
                patchRedirect,
                false,
                17532
            ).isSupported
        ) {
            return
        }
        LogDelegator.d("InputControl", "onInputStatusChanged, visible: $inputVisible")
        // On show, only the focused entry moves; on hide, every entry's moveView animates from its
        // current translationY back to 0, even ones that never moved.
        for ((index, view) in inputControls.withIndex()) {
            if (inputVisible) {
                if (focusIndex == index) {
                    val location = IntArray(2)
                    view.targetView.getLocationOnScreen(location)
                    val bottom = location[1] + view.targetView.height
                    // Example: target top at y 1500 with height 100 gives bottom 1600; with
                    // visibleHeight 1200, diffHeight is 400 and the view moves up by 400 plus 12
                    // dp. A negative diffHeight means the target is visible, and return then ends
                    // the whole method.
                    val diffHeight = bottom - visibleHeight
                    if (diffHeight < 0) {
                        return
                    }
                    val height = -(bottom - visibleHeight + ScreenUtils2.dpToPx(12f)).toFloat()
                    LogDelegator.d(
                        "InputControl",
                        "onInputStatusChanged, location[1]: " + location[1] + ", targetView.height: " + view.targetView.height + ", bottom: " + bottom + ", visibleHeight: " + visibleHeight + ", diffHeight: " + diffHeight + ", height: " + height
                    )
                    animateLayout(view.moveView, true, height)
                }
            } else {
                // Passing false with the current offset makes the animation run from that offset
                // to 0.
                animateLayout(view.moveView, inputVisible, view.moveView.translationY)
            }
        }
    }

    /**
     * With inputVisible true the view animates from 0 to height, otherwise from height to 0, over
     * 300 ms; the start value is absolute, not the view's current translationY.
     */
    fun animateLayout(moveLayout: View, inputVisible: Boolean, height: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any>(moveLayout, (if (inputVisible) 1 else 0).toByte(), height),
                this,
                patchRedirect,
                false,
                17533
            ).isSupported
        ) {
            return
        }
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            moveLayout,
            "translationY",
            if (inputVisible) 0f else height,
            if (inputVisible) height else 0f
        )
        animator.duration = 300
        animator.interpolator = Interpolators.DEFAULT
        animator.start()
    }

    /**
     * Stores both heights and restarts the 200 ms pass instead of acting at once, so several
     * reports in a row end in one layout pass.
     */
    override fun onKeyboardHeightChanged(keyboardHeight: Int, visibleHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(keyboardHeight, visibleHeight),
                this,
                patchRedirect,
                false,
                17534
            ).isSupported
        ) {
            return
        }
        this.keyboardHeight = keyboardHeight
        this.visibleHeight = visibleHeight
        LogDelegator.d(
            "InputControl",
            "onKeyboardHeightChanged, keyboardHeight: $keyboardHeight, visibleHeight: $visibleHeight"
        )
        handler.removeCallbacks(layoutRunnable)
        handler.postDelayed(layoutRunnable, 200L)
    }

    private fun animateTranslation(view: View, start: Float, end: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view, start, end),
                this,
                patchRedirect,
                false,
                17535
            ).isSupported
        ) {
            return
        }
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end)
        animator.duration = 300
        animator.interpolator = Interpolators.DEFAULT
        animator.start()
    }

    private fun adjustLayoutToFocus() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                17536
            ).isSupported
        ) {
            return
        }
        if (inputControls.isEmpty()) {
            return
        }
        // focusIndex is a position captured when the listeners were set, so inputControls must
        // keep the same order and size.
        val view: InputControlViews = inputControls[focusIndex]
        val location = IntArray(2)
        // The screen location already includes moveView's current translation, so diffHeight is
        // only the extra overlap. Example: at offset -436, a new bottom of 1300 against
        // visibleHeight 1200 adds 100 plus 12 dp to -436.
        view.targetView.getLocationOnScreen(location)
        val bottom = location[1] + view.targetView.height
        val diffHeight = bottom - visibleHeight
        if (diffHeight >= 0) {
            val height = -(bottom - visibleHeight + ScreenUtils2.dpToPx(12f)).toFloat()
            LogDelegator.d(
                "InputControl",
                "runnable diffHeight>=0, location[1]: " + location[1] + ", targetView.height: " + view.targetView.height + ", bottom: " + bottom + ", visibleHeight: " + visibleHeight + ", diffHeight: " + diffHeight + ", height: " + height
            )
            animateTranslation(view.moveView, view.moveView.translationY, height + view.moveView.translationY)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                17537
            ).isSupported
        ) {
            return
        }
        super.onResume()
        // The popup is shown and given this listener 500 ms after each resume; until then, height
        // changes are not reported.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        patchRedirect,
                        false,
                        17544
                    ).isSupported
                ) {
                    return
                }
                keyboardHeightProvider.show()
                keyboardHeightProvider.setHeightListener(this@KeyboardInputActivity)
            }
        }, 500L)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                17538
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        // Drops any pending layout pass and a popup start that has not run yet, then detaches the
        // listener and hides the popup.
        handler.removeCallbacksAndMessages(null)
        keyboardHeightProvider.setHeightListener(null)
        keyboardHeightProvider.hide()
    }

    /**
     * Subclass contract: the layout to set, the views whose outside taps close the keyboard, and
     * the input entries in a fixed order.
     */
    abstract val layoutResId: Int
    abstract fun initViews()
    abstract val focusViews: List<View>
    abstract val inputControls: List<InputControlViews>

    /**
     * Hook that every guard in this class consults; it starts null.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
