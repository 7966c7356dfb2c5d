/*
 * Sends quiz log events. Each report method packs its parameters into a Bundle and passes a fixed
 * event name to logEvent, which forwards them to EQuizLog.info. logEventWithError forwards its
 * message, exception and bundle to EQuizLog.error instead. Every method first asks PatchProxy
 * whether a patch replaces it and returns early if so.
 */
package com.edu.classroom.quiz.api

import android.os.Bundle

import com.edu.classroom.courseware.api.provider.EQuizLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object QuizLog {

    /**
     * Shared by all methods of the object as the redirect handed to PatchProxy.proxy.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun reportGetQuizList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8077).isSupported) {
            return
        }
        logEvent("get_quiz_list", Bundle())
    }

    fun reportGetQuizListSuccess() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8078).isSupported) {
            return
        }
        logEvent("get_quiz_list_success", Bundle())
    }

    fun reportGetQuizListFailed(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(throwable), this, patchRedirect, false, 8079).isSupported) {
            return
        }
        val bundle = Bundle().apply {
            // A null throwable is logged as "unknown"; otherwise Throwable.toString gives the
            // class name followed by any message.
            putString("error_msg", throwable?.toString() ?: "unknown")
        }
        logEvent("get_quiz_list_failed", bundle)
    }

    fun reportQuizStatusChanged(status: QuizStatus) {
        if (PatchProxy.proxy(arrayOf(status), this, patchRedirect, false, 8081).isSupported) {
            return
        }
        val bundle = Bundle().apply {
            // Only QuizBegin maps to "on"; every other status, including QuizSeek and QuizUnInit,
            // is logged as "off".
            putString("status", if (status == QuizStatus.QuizBegin) "on" else "off")
        }
        logEvent("quiz_status_changed", bundle)
    }

    fun reportSubmitAnswerSuccess(quizId: String) {
        if (PatchProxy.proxy(arrayOf(quizId), this, patchRedirect, false, 8083).isSupported) {
            return
        }
        val bundle = Bundle().apply {
            putString("quiz_id", quizId)
        }
        logEvent("submit_quiz_answer_success", bundle)
    }

    fun reportSubmitAnswerFailed(quizId: String, error: String) {
        if (PatchProxy.proxy(arrayOf(quizId, error), this, patchRedirect, false, 8084).isSupported) {
            return
        }
        val bundle = Bundle().apply {
            putString("quiz_id", quizId)
            putString("error", error)
        }
        logEvent("submit_quiz_answer_failed", bundle)
    }

    /**
     * All report methods above route through here, so each of their events reaches EQuizLog.info
     * with the bundle, which defaults to null when omitted.
     */
    fun logEvent(msg: String, bundle: Bundle? = null) {
        if (PatchProxy.proxy(arrayOf(msg, bundle), this, patchRedirect, false, 8087).isSupported) {
            return
        }
        EQuizLog.info(msg, bundle)
    }

    fun logEventWithError(msg: String, exception: Throwable?, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(msg, exception, bundle), this, patchRedirect, false, 8091).isSupported) {
            return
        }
        EQuizLog.error(msg, exception, bundle)
    }
}
