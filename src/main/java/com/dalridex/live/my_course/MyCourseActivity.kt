/*
 * Hosts two course fragments in one container and switches between them from two tab labels,
 * sliding a tab background under the chosen one. onCreate builds both fragments or recovers them
 * by tag. It also wires the back button and three buttons that log an event and then hand off to
 * MyCourseDelegate, then shows the first fragment. Switching goes through replaceFragment, which
 * keeps both fragments attached and toggles their visibility, with currentFragment as the shared
 * record of which one is shown. Touch events pass to an optional listener set from outside before
 * normal dispatch.
 */
package com.dalridex.live.my_course

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.monitor.EnterMyCourseLessonEventHelper
import com.dalridex.live.my.course.R
import com.dalridex.live.my_course.fragment.BaseCourseFragment
import com.dalridex.live.my_course.fragment.ShortCourseFragment
import com.dalridex.live.my_course.fragment.SystemCourseData
import com.dalridex.live.my_course.fragment.SystemCourseFragment
import com.dalridex.live.my_course_api.MyCourseDelegate
import com.dalridex.live.ui.click.throttleClick
import com.dalridex.live.ui.widget.DrawableTextView

class MyCourseActivity : BaseMvRxFragment2() {
    companion object {
        private const val LEFT_FRAGMENT_TAG = "LEFT_TAG"
        private const val RIGHT_FRAGMENT_TAG = "RIGHT_TAG"

        fun launch(context: Context) {
            com.bytedance.router.SmartRouter.buildRoute(context, "//my_course/activity_my_course").open()
        }
    }
    /**
     * The fragment last shown; replaceFragment hides it before showing the next one, and null
     * means there is nothing to hide.
     */
    private var currentFragment: BaseCourseFragment? = null
    /**
     * Holds at most one listener; setTouchListener overwrites any earlier one.
     */
    private var touchListener: com.dalridex.live.my_course.MotionEventListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_course_activity_my_course)
        // After recreation the fragment manager may still hold the fragment under its tag, so it
        // is reused rather than duplicated; a new one gets its state object under the "mvrx:arg"
        // key.
        val systemCourseFragment = supportFragmentManager.findFragmentByTag(LEFT_FRAGMENT_TAG) as? SystemCourseFragment ?: SystemCourseFragment().apply {
            arguments = bundleOf("mvrx:arg" to SystemCourseData("1"))
        }
        val shortCourseFragment = supportFragmentManager.findFragmentByTag(RIGHT_FRAGMENT_TAG) as? ShortCourseFragment ?: ShortCourseFragment().apply {
            arguments = bundleOf("mvrx:arg" to SystemCourseData("2"))
        }
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack.throttleClick {
            finish()
        }
        val btnMakeUp = findViewById<DrawableTextView>(R.id.btnMakeup)
        btnMakeUp.throttleClick {
            // The event is logged with two empty arguments and a label naming the button, before
            // the hand-off.
            EnterMyCourseLessonEventHelper.logEnterMyCourseLesson("", "", "makeup")
            MyCourseDelegate.launchMakeupCourse(this)
        }
        val trialBtn = findViewById<DrawableTextView>(R.id.btnTrial)
        trialBtn.throttleClick {
            EnterMyCourseLessonEventHelper.logEnterMyCourseLesson("", "", "trial")
            MyCourseDelegate.launchTrialCourse(this)
        }
        val testBtn = findViewById<DrawableTextView>(R.id.btnTest)
        testBtn.throttleClick {
            EnterMyCourseLessonEventHelper.logEnterMyCourseLesson("", "", "test")
            MyCourseDelegate.launchTestCourse(this)
        }
        findViewById<TextView>(R.id.txtSystemCourse).throttleClick {
            replaceFragment(systemCourseFragment, LEFT_FRAGMENT_TAG)
            updateTabColors(1)
        }
        findViewById<TextView>(R.id.txtShortCourse).throttleClick {
            replaceFragment(shortCourseFragment, RIGHT_FRAGMENT_TAG)
            updateTabColors(2)
        }
        // 默认显示系统课
        currentFragment = shortCourseFragment.takeIf { it.isAdded }
        replaceFragment(systemCourseFragment, LEFT_FRAGMENT_TAG)
    }
    private fun updateTabColors(selected: Int) {
        // 1 selects the system tab; any other value, including 2, selects the short tab.
        if (selected == 1) {
            findViewById<TextView>(R.id.txtSystemCourse).setTextColor(getColor(R.color.global_text_white))
            findViewById<TextView>(R.id.txtShortCourse).setTextColor(getColor(R.color.transparent_70p_white))
            val tabBackground = findViewById<View>(R.id.viewCourseTabBackground)
            // Despite its name, this holds the background's current offset, so the slide back to 0
            // starts from wherever the background is.
            val measuredWidthDp = tabBackground.translationX
            animateTabBackground(measuredWidthDp, 0f)
        } else {
            findViewById<TextView>(R.id.txtShortCourse).setTextColor(getColor(R.color.global_text_white))
            findViewById<TextView>(R.id.txtSystemCourse).setTextColor(getColor(R.color.transparent_70p_white))
            // The background slides right by its own measured width, always starting from 0; for
            // example, a 180 px wide background ends at translationX 180.
            val translationX = findViewById<View>(R.id.viewCourseTabBackground).measuredWidth.toFloat()
            animateTabBackground(0f, translationX)
        }
    }
    private fun animateTabBackground(startValue: Float, endValue: Float) {
        val tabBackground = findViewById<View>(R.id.viewCourseTabBackground)
        // Animates the view's translationX property by name; a new animator is started on each
        // call without cancelling earlier ones.
        val animator = ObjectAnimator.ofFloat(tabBackground, "translationX", startValue, endValue)
        animator.duration = 500L
        animator.start()
    }
    private fun replaceFragment(fragment: BaseCourseFragment, tag: String) {
        val transition = supportFragmentManager.beginTransaction()
        // Adds only on first use: the fragment must not be added and the tag lookup must find
        // nothing, so a restored fragment is not added twice.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(tag) == null) {
            val container = findViewById<FrameLayout>(R.id.containerFragment)
            transition.add(container.id, fragment, tag)
        }
        // Hiding and showing, rather than replacing, keeps both fragments and their views alive;
        // tapping the same tab again hides and shows the same fragment in one transaction.
        currentFragment?.let { transition.hide(it) }
        transition.show(fragment)
        currentFragment = fragment
        // commit schedules the transaction to run later on the main thread rather than right away.
        transition.commit()
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener sees every event first, but its result is ignored and normal dispatch
        // always continues.
        touchListener?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    override fun isSwipeBackEnabled(): Boolean = true
    fun setTouchListener(listener: com.dalridex.live.my_course.MotionEventListener) {
        touchListener = listener
    }
}
