/*
 * Binds a StudyButton's label, highlight style and click behaviour onto a TextView on a result
 * page. A click first consults the optional beforeJump callback. It then dispatches on the module
 * detail's moduleType to the launcher for that module, and finishes the current activity either
 * after the launcher reports success or straight after launching. When the view is a
 * CountDownButton inside a ComponentActivity, an application-wide lifecycle callback pauses and
 * resumes its countdown with that activity and removes itself when the activity is destroyed.
 */
package com.dalridex.live.result_page.util

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApiDelegate
import com.dalridex.live.class_module_api.ClassModuleCallback
import com.dalridex.live.class_module_api.ClassModuleDelegate
import com.dalridex.live.classroom_api.ClassroomCallback
import com.dalridex.live.classroom_api.ClassroomDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.lecture_api.LecturerDelegate
import com.dalridex.live.result_page.R
import com.dalridex.live.ui.button.CountDownButton

/**
 * 按学习模块类型设置按钮的文案、样式和点击跳转
 */
fun Pb_NpyApiCommon.StudyButton.initBtn(
    button: TextView,
    curActivity: Activity,
    enterFrom: String,
    beforeJump: ((Boolean) -> Boolean)?
) {
    button.text = buttonName
    // An isHighlight of 1 selects black text on result_next_bg; any other value, including 0,
    // gives white text on result_retry_bg.
    button.setTextColor(Color.parseColor(if (isHighlight == 1) "#000000" else "#ffffff"))
    button.setBackgroundResource(
        if (isHighlight == 1) R.drawable.result_next_bg else R.drawable.result_retry_bg
    )
    button.setOnClickListener {
        //跳转前先交给回调判断是否拦截
        val notBlock = beforeJump?.invoke(if (button is CountDownButton) button.isFinished() else false) ?: false
        // A true result from beforeJump ends the click here; false lets it continue to the module
        // dispatch.
        if (notBlock) return@setOnClickListener
        // With no study module detail the click does nothing.
        studyModuleDetail?.run {
            // Any moduleType not listed below matches no branch, so there is no navigation and the
            // activity stays open.
            when (moduleType) {
                // For types 901 to 904 the activity finishes only when the launcher's callback
                // reports success, so a failed launch leaves the result page open.
                901 -> ClassroomDelegate.launchLiveClassRoom(
                    classId, enterFrom, curActivity,
                    callback = object : ClassroomCallback {
                        override fun onResult(success: Boolean) {
                            if (success) curActivity.finish()
                        }
                    }
                )

                // An isUserDone of 0 is passed as true, and classLevel is handed over in its
                // string form.
                902 -> ClassModuleDelegate.launchPreStudy(
                    curActivity,
                    classId,
                    enterFrom,
                    classLevel.toString(),
                    classBeginTime,
                    isUserDone == 0,
                    courseType,
                    callback = object : ClassModuleCallback {
                        override fun onResult(success: Boolean) {
                            if (success) curActivity.finish()
                        }
                    }
                )

                903 -> ClassModuleDelegate.launchExpandVideo(curActivity, classId, enterFrom, classLevel.toString(), courseType, callback = object : ClassModuleCallback {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            curActivity.finish()
                        }
                    }
                })

                904 -> ClassModuleDelegate.launchExercise(curActivity, classId, enterFrom, courseType, callback = object : ClassModuleCallback {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            curActivity.finish()
                        }
                    }
                })

                907 -> {
                    // The last argument is 1 when the outer StudyButton's type is 3, otherwise 0;
                    // this@initBtn is needed because the run block's receiver is the module
                    // detail.
                    HomeworkOnlineApiDelegate.launchHomeworkPage(
                        curActivity,
                        classId,
                        moduleType,
                        enterFrom,
                        courseType,
                        if (this@initBtn.type == 3) 1 else 0
                    )
                    // Types 907 to 909 finish the activity right after starting the launch,
                    // without waiting for any result.
                    curActivity.finish()
                }

                908 -> {
                    LecturerDelegate.launchPaperHomework(curActivity, classId, moduleType, enterFrom)
                    curActivity.finish()
                }

                909 -> {
                    LecturerDelegate.launchLecturer(curActivity, classId, moduleType, enterFrom)
                    curActivity.finish()
                }
            }
        }
    }
    // Countdown handling applies only to a CountDownButton hosted by a ComponentActivity; other
    // views keep just the text and style set above.
    if (button is CountDownButton && curActivity is androidx.activity.ComponentActivity) {
        button.setBtnText(buttonName)
        // The callback is registered on the application, so it sees every activity and must filter
        // on curActivity.
        val activityLifecycle = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                if (activity == curActivity) {
                    button.pauseCountDown()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity == curActivity) {
                    button.resumeCountDown()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity == curActivity) {
                    // Unregistering on destroy drops the application's reference to this callback,
                    // which holds the button and the activity.
                    NpyApkConfigDelegate.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        }
        // Each call registers another callback, so binding the same button again adds a second
        // pause and resume listener.
        NpyApkConfigDelegate.application.registerActivityLifecycleCallbacks(activityLifecycle)
    }
}
