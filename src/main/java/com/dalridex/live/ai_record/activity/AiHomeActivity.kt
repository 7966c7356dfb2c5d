/*
 * Shows the AI home screen with two pressable Lottie entries that open the AI record course list,
 * one with 904 and one with 905, plus a back button that finishes the activity. onCreate inflates
 * the layout and wires debounced clicks, then starts two endless vertical float animations. The
 * two animations run in opposite phase, so the entries bob alternately.
 */
package com.dalridex.live.ai_record.activity

import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.bytedance.router.SmartRouter
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.view.PressScaleLottieView
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.ui.click.setDebounceClickListener
import com.dallaren.android.ui.dimen.dp2px

class AiHomeActivity : ImmersiveActivity() {

    companion object {
        fun launchAiHome(context: Context) {
            SmartRouter.buildRoute(context, "//ai_record/activity_ai_home")
                .open()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_record_activity_ai_home)
        val lottieAiCourse = findViewById<PressScaleLottieView>(R.id.lottieAiCourse)
        lottieAiCourse.setDebounceClickListener {
            // Passes 904, the same value AiClassModuleWebActivity checks to pick its exercise
            // leave dialog.
            RecordCourseDelegate.launchAiRecordCourseList(this@AiHomeActivity, 904)
        }
        val lottieRecord= findViewById<PressScaleLottieView>(R.id.lottieRecord)
        lottieRecord.setDebounceClickListener {
            RecordCourseDelegate.launchAiRecordCourseList(this@AiHomeActivity, 905)
        }
        findViewById<ImageView>(R.id.imgBack).setDebounceClickListener {
            finish()
        }
        // The animations must start after setContentView, because they look up views that the
        // layout creates.
        startAiCourseFloatAnimation()
        startRecordFloatAnimation()
    }

    private fun startAiCourseFloatAnimation(){
        // Y moves from -20dp (raised) down to 0. With REVERSE and INFINITE it then climbs back,
        // taking 1000 ms per leg, so one full bob lasts 2000 ms. At a density of 2, the offset is
        // -40px.
        val animation = TranslateAnimation(0f, 0f, -20.dp2px().toFloat(), 0f)
        //设置相反方向执行
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = 1000//设置动画时间
        // These control points form the common ease-in-out cubic curve, so the motion slows at
        // both the top and the bottom.
        animation.interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
        val lottieAiCourse = findViewById<PressScaleLottieView>(R.id.lottieAiCourse)
        lottieAiCourse.startAnimation(animation)
    }

    private fun startRecordFloatAnimation(){
        // This runs the mirror of the other animation, from 0 up to -20dp. When the course entry
        // is at rest, this one is raised.
        val animation = TranslateAnimation(0f, 0f, 0f, -20.dp2px().toFloat())
        //设置相反方向执行
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = 1000//设置动画时间
        animation.interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
        val lottieRecord = findViewById<PressScaleLottieView>(R.id.lottieRecord)
        lottieRecord.startAnimation(animation)
    }

    /**
     * Returns the fixed page name "ai_home".
     */
    fun getPageName(): String = "ai_home"


}
