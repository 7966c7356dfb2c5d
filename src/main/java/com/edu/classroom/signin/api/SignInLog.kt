package com.edu.classroom.signin.api

import com.edu.classroom.base.log.CommonLog

/**
 * Sign-in events: state changes, record lookups and the outcome of each submit.
 */
object SignInLog : CommonLog("signin") {

    fun reportSubmitSuccess() {
        info("submit_sign_success")
    }

    fun reportSubmitFailure() {
        info("submit_sign_failure")
    }
}
