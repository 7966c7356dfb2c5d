/*
 * Singleton front for the account service. Every member follows the same two steps: ask
 * PatchProxy, using the shared changeQuickRedirect and a constant unique to that member, whether
 * the call is supported, and otherwise forward to the IAccountService implementation resolved once
 * from ServiceManagerExt. Methods without a return value simply return when supported. Getters
 * instead return the proxy's result cast to their declared type, so that result must be of that
 * type.
 */
package com.dalridex.live.components.account

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AppAccountDelegate : IAccountService{
    /**
     * Read at the start of every member call, so changing it redirects all later account calls
     * made through this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved when the object is first initialised; !! throws if no IAccountService
     * implementation is registered, which makes the whole object unusable.
     */
    private val delegate = ServiceManagerExt.getService(IAccountService::class)!!
    /**
     * Listener registration is forwarded as is; how duplicates or ordering are handled is left to
     * the registered implementation.
     */
    override fun addLogoutListener(listener: LogoutListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 20067).isSupported) {
            return
        }
        delegate.addLogoutListener(listener)
    }

    override fun addRefreshListener(listener: RefreshListener) {
                if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 20068).isSupported) {
            return
                }
        delegate.addRefreshListener(listener)
    }

    override fun getDefaultUserName(): String {
                // An empty array is passed because the getter takes no arguments.
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20069)
                if (result.isSupported) {
            // A non-String result makes this cast throw ClassCastException, and a null result also
            // throws because the return type is non-null.
            return result.result as String
                }
        return delegate.getDefaultUserName()
    }

    override fun getMobileMaskNo(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20070)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getMobileMaskNo()
    }

    override fun getSessionKey(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20071)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getSessionKey()
    }

    /**
     * The user id comes back as a primitive Long.
     */
    override fun getUserId(): Long {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20072)
        if (result.isSupported) {
            // The boxed result is unboxed here, so a null or non-Long value throws instead of
            // yielding a default such as zero.
            return result.result as Long
        }
        return delegate.getUserId()
    }

    override fun getXTTToken(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20073)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getXTTToken()
    }

    /**
     * Boolean getters like this one cast the proxy result the same way, so a patch must supply a
     * Boolean, never null.
     */
    override fun hasPassword(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20074)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.hasPassword()
    }

    override fun isLogin(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20075)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isLogin()
    }

    override fun isNewUser(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20076)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isNewUser()
    }

    /**
     * When the proxy supports logout, the delegate's logout is skipped entirely, and so are any
     * effects it would have.
     */
    override fun logout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20077).isSupported) {
            return
        }
        delegate.logout()
    }

    /**
     * Removal mirrors addLogoutListener and passes the same listener object through for the
     * implementation to match.
     */
    override fun removeLogoutListener(listener: LogoutListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 20078).isSupported) {
            return
        }
        delegate.removeLogoutListener(listener)
    }

    override fun removeRefreshListener(listener: RefreshListener) {
                if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 20079).isSupported) {
            return
                }
        delegate.removeRefreshListener(listener)
    }

    /**
     * Starting the polling is forwarded with no arguments; repeated calls reach the delegate each
     * time unless the proxy intercepts them.
     */
    override fun startPollingAndMonitor() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20080).isSupported) {
            return
                }
        delegate.startPollingAndMonitor()
    }
}
