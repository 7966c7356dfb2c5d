package com.dalridex.live.login.view

import android.view.View
import com.dalridex.live.login.base.LoginBase

/**
 * What the phone-number and auth-code screens offer the captcha presenter: sending a code leads
 * to the auth-code screen (or, there, restarts the resend countdown); a login ends in
 * handleLoginResult. Each screen overrides the calls of its own step.
 */
interface CaptchaView : LoginBase.Callbacks {

    /** Loading shown or closed. */
    fun onLoadingFlag(isLoading: Boolean) {}

    fun dismissLoading() = onLoadingFlag(false)

    /** A message of the account SDK that is no error. */
    fun onMessage(message: String) {}

    /** The code could not be sent from the phone-number screen. */
    fun showError(errMsg: String, errorCode: Int) = showError(errMsg)

    /** The login was refused; the code is to be typed again. */
    fun showError(error: String?) {}

    /** The code could not be sent again from the auth-code screen. */
    fun showErrorWithCode(errMsg: String, code: Int) = showError(errMsg, code)

    /** The code was sent from the phone-number screen. */
    fun navigateToAuthCode() {}

    /** The code was sent again. */
    fun retry() {}

    /** Logged in; true when the account was created by this login. */
    fun handleLoginResult(isNetSuccess: Boolean) {}

    /** Before the code is sent for login: the keyboard goes. */
    fun prepareSubmit() = hideKeyboard()

    /** Views the captcha check covers. */
    fun getCaptchaViews(): List<View> = emptyList()

    /** Whether the screen logs in with the code it sent. */
    fun isAuthCodeEnabled(): Boolean = false

    override fun setLoginEnabled(success: Boolean) = handleLoginResult(success)

    override fun adjustLayoutToFocus() = dismissLoading()
}
