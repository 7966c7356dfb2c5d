/*
 * Every login path runs the local phone check (and the code check where needed), shows loading,
 * then calls the account API. The three login calls share LoginCall, which either stores the user
 * through onLoginSuccess or shows the error. Send-code answers close loading through
 * adjustLayoutToFocus and tell the view whether the voice channel was used. The countdown timer
 * belongs to this presenter: startCountdown and stopCountdown drive it, and onDestroy stops it.
 * Answers are delivered to the view with no detach check.
 */
package com.dalridex.live.login.presenter

import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.MobileApiResponse
import com.dalridex.live.login.R
import com.dalridex.live.login.base.LoginBase
import com.dalridex.live.login.input.CountdownTimer
import com.dalridex.live.login.input.PhoneValidator
import com.dalridex.live.login.view.LoginView
import com.dallaren.android.threadpool.runInMainThread

/**
 * The account calls of the login and forget-password screens: sending a code (text or voice),
 * checking a number is signed up, logging in by code or by password, resetting the password and
 * logging in, and the resend countdown. A number that is not a valid phone number and a code that
 * is not 4 digits are refused before any call.
 */
class ForgetPasswordPresenter(view: LoginView) : LoginBase<LoginView>(view) {

    interface LoginResultCallback {
        fun onResult(isRegistered: Boolean)
    }

    private val countdownTimer = CountdownTimer(object : CountdownTimer.CountdownListener {
        override fun onTick(remainingSeconds: Int) {
            // Posted with runInMainThread, so the view's countdown is changed on the main thread
            // whatever thread the tick comes from.
            runInMainThread { view.showCountdown(remainingSeconds) }
        }
    })

    fun sendAuthCode(phone: String, scene: Int) {
        sendCode(phone, scene, false)
    }

    fun sendVoiceAuthCode(phone: String, scene: Int) {
        sendCode(phone, scene, true)
    }

    private fun sendCode(phone: String, scene: Int, voice: Boolean) {
        if (!checkPhone(phone)) return
        view.showLoading("")
        accountApi.sendCode(phone, scene, voice, object : AbsApiCall<MobileApiResponse>() {
            override fun onResponse(response: MobileApiResponse) {
                view.adjustLayoutToFocus()
                if (response.success) {
                    view.onSendCodeSuccess(voice)
                } else {
                    view.showErrorMessage(errorText(response), response.error)
                }
            }
        })
    }

    fun checkPhoneRegistered(phone: String, callback: LoginResultCallback) {
        if (!checkPhone(phone)) return
        view.showLoading("")
        accountApi.checkMobileRegistered(phone, object : AbsApiCall<MobileApiResponse>() {
            override fun onResponse(response: MobileApiResponse) {
                if (response.success) {
                    // Loading is not closed here on success; what follows is up to the callback.
                    callback.onResult(response.isRegistered)
                } else {
                    view.adjustLayoutToFocus()
                    view.showErrorMessage(errorText(response), response.error)
                }
            }
        })
    }

    fun loginWithAuthCode(phone: String, code: String) {
        if (!checkPhone(phone) || !checkCode(code)) return
        view.showLoading("")
        accountApi.quickLogin(phone, code, LoginCall(phone, false))
    }

    /**
     * Password logins skip checkCode, and the password is passed as typed. The user is saved with
     * hasPassword true.
     */
    fun loginWithPassword(phone: String, password: String) {
        if (!checkPhone(phone)) return
        view.showLoading("")
        accountApi.passwordLogin(phone, password, LoginCall(phone, true))
    }

    /**
     * Sets a new password with the code sent for scene 4, then signs in with it.
     */
    fun login(phone: String, code: String, password: String) {
        // The code is checked but the new password is not. LoginCall with hasPassword true saves
        // the user as having a password.
        if (!checkPhone(phone) || !checkCode(code)) return
        view.showLoading("")
        accountApi.resetPassword(phone, code, password, LoginCall(phone, true))
    }

    fun startCountdown(seconds: Int) {
        countdownTimer.start(seconds)
    }

    fun stopCountdown() {
        countdownTimer.stop()
    }

    fun onDestroy() {
        stopCountdown()
    }

    private fun checkPhone(phone: String): Boolean {
        if (PhoneValidator.isValidPhone(phone)) return true
        view.showErrorMessage(view.getActivity().getString(R.string.login_phone_number_error), 0)
        return false
    }

    private fun checkCode(code: String): Boolean {
        if (code.length == 4) return true
        view.showErrorMessage(view.getActivity().getString(R.string.login_auth_code_length_error), 0)
        return false
    }

    private fun errorText(response: MobileApiResponse): String =
        response.errorMsg ?: view.getActivity().getString(R.string.error_not_know, response.error)

    /**
     * An inner class, so it can reach the view and onLoginSuccess. phone and hasPassword are what
     * onLoginSuccess stores with the user; hasPassword is false only for the code login.
     */
    private inner class LoginCall(private val phone: String, private val hasPassword: Boolean) :
        AbsApiCall<MobileApiResponse>() {
        override fun onResponse(response: MobileApiResponse) {
            if (response.success) {
                onLoginSuccess(phone, response, hasPassword)
            } else {
                view.adjustLayoutToFocus()
                view.showMessage(errorText(response), response.error)
            }
        }
    }
}
