/*
 * Implements MyCourseApi by opening the course screens: each launch method forwards its arguments
 * to the matching activity's launch or start helper. Every method first asks PatchProxy whether an
 * installed patch handles the call and, if so, returns without running the body. launchMyCourse is
 * the only one that branches, choosing between the full course screen and the trial list by the
 * user's status.
 */
package com.dalridex.live.my_course.plugin

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.my_course.MakeupCardListActivity
import com.dalridex.live.my_course.MyCourseActivity
import com.dalridex.live.my_course.ShortCardListActivity
import com.dalridex.live.my_course.SystemCardListActivity
import com.dalridex.live.my_course.TestCourseActivity
import com.dalridex.live.my_course.TrialCardListActivity
import com.dalridex.live.my_course_api.MyCourseApi

class MyCoursePlugin : MyCourseApi {
    companion object {
        /**
         * Shared by all instances; PatchProxy reads it on every call to find a patch.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun launchMyCourse(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 22135).isSupported) {
            return;
        }
        // Formal users get MyCourseActivity; anyone else is sent to the trial card list with
        // enterFrom 1.
        if (GlobalInfoApiDelegate.isFormalUser()) {
            MyCourseActivity.launch(context)
        } else {
            // Going through launchTrialCourse rather than the activity directly keeps that
            // method's own patch hook in the path.
            launchTrialCourse(context, 1)
        }
    }

    override fun launchSystemCourse(context: Context, courseId: String, unitKey: String, title: String) {
        if (PatchProxy.proxy(arrayOf(context, courseId, unitKey, title), this, changeQuickRedirect, false, 22136).isSupported) {
            return;
        }
        SystemCardListActivity.start(context, courseId, unitKey, title)
    }

    override fun launchShortCourse(context: Context, courseId: String, title: String) {
        if (PatchProxy.proxy(arrayOf(context, courseId, title), this, changeQuickRedirect, false, 22137).isSupported) {
            return;
        }
        ShortCardListActivity.start(context, courseId, title)
    }

    override fun launchMakeupCourse(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 22138).isSupported) {
            return;
        }
        MakeupCardListActivity.start(context)
    }

    override fun launchTrialCourse(context: Context, enterFrom: Int) {
        if (PatchProxy.proxy(arrayOf(context, enterFrom), this, changeQuickRedirect, false, 22139).isSupported) {
            return;
        }
        TrialCardListActivity.start(context, enterFrom)
    }

    override fun launchTestCourse(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 22140).isSupported) {
            return;
        }
        TestCourseActivity.start(context)
    }
}
