/*
 * Each call checks its input locally and shows loading. It then hands an AbsApiCall to the account
 * API, whose onResponse first checks detached and drops the answer once the screen has gone. A
 * successful quick login goes through LoginBase.onLoginSuccess, which closes loading and reports
 * the result to the screen. Failures go to the view's showError variants with the server message,
 * or a generic text carrying the error number.
 */
package com.dalridex.live.login.presenter

import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.MobileApiResponse
import com.dalridex.live.login.R
import com.dalridex.live.login.base.LoginBase
import com.dalridex.live.login.input.PhoneValidator
import com.dalridex.live.login.view.CaptchaView

/**
 * The account calls of the phone-number and auth-code screens: sending the code (then the
 * auth-code screen opens), sending it again, and logging in with it. A number that is not a valid
 * phone number and a code that is not 4 digits are refused before any call. After detach the
 * screen hears of no answer.
 */
class CaptchaPresenter(view: CaptchaView) : LoginBase<CaptchaView>(view) {

    /**
     * Set by detach or onDestroy and never cleared. Pending account calls are not cancelled; their
     * answers are only ignored.
     */
    private var detached = false

    fun sendAuthCode(phone: String, scene: Int) {
        if (!checkPhone(phone)) return
        view.showLoading("")
        accountApi.sendCode(phone, scene, false, object : AbsApiCall<MobileApiResponse>() {
            override fun onResponse(response: MobileApiResponse) {
                if (detached) return
                view.dismissLoading()
                if (response.success) {
                    view.navigateToAuthCode()
                } else {
                    view.showError(errorText(response), response.error)
                }
            }
        })
    }

    /**
     * Unlike sendAuthCode, there is no phone check and no loading dialog. Success goes to retry,
     * and failure goes to showErrorWithCode.
     */
    fun requestLoginAuthCode(phone: String, scene: Int) {
        accountApi.sendCode(phone, scene, false, object : AbsApiCall<MobileApiResponse>() {
            override fun onResponse(response: MobileApiResponse) {
                if (detached) return
                if (response.success) {
                    view.retry()
                } else {
                    view.showErrorWithCode(errorText(response), response.error)
                }
            }
        })
    }

    fun requestLogin(phone: String, code: String) {
        if (!checkPhone(phone)) return
        if (code.length != 4) {
            view.showError(view.getActivity().getString(R.string.login_auth_code_length_error))
            return
        }
        view.showLoading("")
        accountApi.quickLogin(phone, code, object : AbsApiCall<MobileApiResponse>() {
            override fun onResponse(response: MobileApiResponse) {
                if (detached) return
                // Loading is not closed here on success, because onLoginSuccess calls
                // adjustLayoutToFocus, which in CaptchaView closes it.
                if (response.success) {
                    onLoginSuccess(phone, response, false)
                } else {
                    view.dismissLoading()
                    view.showError(errorText(response))
                }
            }
        })
    }

    fun detach() {
        detached = true
    }

    fun onDestroy() = detach()

    private fun checkPhone(phone: String): Boolean {
        if (PhoneValidator.isValidPhone(phone)) return true
        view.showError(view.getActivity().getString(R.string.login_phone_number_error), 0)
        return false
    }

    /**
     * A null server message falls back to the generic text formatted with the error number.
     */
    private fun errorText(response: MobileApiResponse): String =
        response.errorMsg ?: view.getActivity().getString(R.string.error_not_know, response.error)
}
