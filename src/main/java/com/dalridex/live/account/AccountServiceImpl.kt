package com.dalridex.live.account

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.sdk.account.api.BDAccountDelegate
import com.bytedance.sdk.account.api.BDAccountEvent
import com.bytedance.sdk.account.api.BDAccountEventListener
import com.dalridex.live.components.account.IAccountService
import com.dalridex.live.components.account.LogoutListener
import com.dalridex.live.components.account.RefreshListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the signed-in user in preferences: sign-in saves it through [saveUser], logout clears it
 * and tells the logout listeners (the app's one service logs out when the account SDK does), a
 * refresh tells the refresh listeners.
 */
class AccountServiceImpl : IAccountService {

    private val logoutListeners = CopyOnWriteArrayList<LogoutListener>()

    private val refreshListeners = CopyOnWriteArrayList<RefreshListener>()

    private val prefs: SharedPreferences by lazy {
        LaunchApplication.sApplication.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun isLogin(): Boolean = getUserId() > 0

    override fun getDefaultUserName(): String = prefs.getString(KEY_USER_NAME, "") ?: ""

    override fun addLogoutListener(listener: LogoutListener) {
        logoutListeners.addIfAbsent(listener)
    }

    override fun removeLogoutListener(listener: LogoutListener) {
        logoutListeners.remove(listener)
    }

    override fun isNewUser(): Boolean = prefs.getBoolean(KEY_NEW_USER, false)

    override fun getMobileMaskNo(): String = prefs.getString(KEY_MOBILE, "") ?: ""

    override fun removeRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun addRefreshListener(listener: RefreshListener) {
        refreshListeners.addIfAbsent(listener)
    }

    override fun getXTTToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    override fun hasPassword(): Boolean = prefs.getBoolean(KEY_HAS_PASSWORD, false)

    override fun startPollingAndMonitor() {
        // A refresh re-reads the kept user; listeners learn whether one is signed in.
        val success = isLogin()
        for (listener in refreshListeners) {
            listener.onRefresh(success)
        }
    }

    override fun getUserId(): Long = prefs.getLong(KEY_USER_ID, 0L)

    override fun logout() {
        val success = prefs.edit().clear().commit()
        for (listener in logoutListeners) {
            listener.onLogout(success)
        }
    }

    override fun getSessionKey(): String = prefs.getString(KEY_SESSION, "") ?: ""

    /**
     * Called by the sign-in when it succeeds.
     */
    fun saveUser(userId: Long, sessionKey: String, userName: String, mobileMaskNo: String, xTTToken: String, isNewUser: Boolean, hasPassword: Boolean) {
        prefs.edit()
            .putLong(KEY_USER_ID, userId)
            .putString(KEY_SESSION, sessionKey)
            .putString(KEY_USER_NAME, userName)
            .putString(KEY_MOBILE, mobileMaskNo)
            .putString(KEY_TOKEN, xTTToken)
            .putBoolean(KEY_NEW_USER, isNewUser)
            .putBoolean(KEY_HAS_PASSWORD, hasPassword)
            .apply()
    }

    companion object {
        private const val PREFS_NAME = "npy_account"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_SESSION = "session_key"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_MOBILE = "mobile_mask_no"
        private const val KEY_TOKEN = "x_tt_token"
        private const val KEY_NEW_USER = "is_new_user"
        private const val KEY_HAS_PASSWORD = "has_password"

        // The app's account service ends its session when the account SDK's does.
        private val instance by lazy {
            AccountServiceImpl().also { service ->
                BDAccountDelegate.instance().addListener(BDAccountEventListener { event ->
                    if (event.type == BDAccountEvent.TYPE_LOGOUT) service.logout()
                })
            }
        }

        /** The one account service of the app, as the service table hands it out. */
        @JvmStatic
        fun getInst(): AccountServiceImpl = instance
    }
}
