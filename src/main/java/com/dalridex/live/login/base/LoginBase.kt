package com.dalridex.live.login.base

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.bytedance.sdk.account.api.BDAccountDelegate
import com.bytedance.sdk.account.api.IBDAccountAPI
import com.bytedance.sdk.account.api.response.MobileApiResponse
import com.dalridex.live.account.AccountServiceImpl
import com.dalridex.live.components.account.IAccountService
import com.bytedance.news.common.service.manager.ServiceManager

/**
 * Base of the login presenters: the account API they call, and keeping the user a successful
 * sign-in returns.
 */
abstract class LoginBase<V : LoginBase.Callbacks>(protected val view: V) {

    /**
     * What every login screen offers its presenter.
     */
    interface Callbacks {
        fun getActivity(): Activity

        /**
         * Signed in; true when the account was created by this sign-in.
         */
        fun setLoginEnabled(success: Boolean)

        fun showLoading(msg: String)

        /**
         * Called before every message or result: closes the loading dialog.
         */
        fun adjustLayoutToFocus()

        fun hideKeyboard() {
            val activity = getActivity()
            val focus = activity.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    protected val accountApi: IBDAccountAPI by lazy { BDAccountDelegate.createBDAccountApi(view.getActivity().applicationContext) }

    /**
     * Keeps the signed-in user in the app's account service, then tells the screen.
     */
    protected fun onLoginSuccess(mobile: String, response: MobileApiResponse, hasPassword: Boolean) {
        (ServiceManager.getService(IAccountService::class.java) as? AccountServiceImpl)?.saveUser(
            response.userId, response.sessionKey ?: "", mobile, mobile.take(3) + "****" + mobile.takeLast(4), response.sessionKey ?: "",
            response.isNewUser, hasPassword
        )
        view.adjustLayoutToFocus()
        view.setLoginEnabled(response.isNewUser)
    }
}
