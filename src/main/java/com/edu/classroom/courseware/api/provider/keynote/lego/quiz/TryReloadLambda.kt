/*
 * Deferred check for one page index: if the quiz view is still not ready, it reports that index to
 * the listener anyway and logs the timeout.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.edu.classroom.courseware.api.provider.CoursewareLog

class TryReloadLambda(private val view: LegoQuizWebView, private val index: Int) : () -> Unit {
    override fun invoke() {
        if (view.isReady()) {
            return
        }
        view.quizListener?.onPageIndexChanged(index)
        CoursewareLog.error("LegoQuizWebView tryReload timeout index:$index")
    }
}
