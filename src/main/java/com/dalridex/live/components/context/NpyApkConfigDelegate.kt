package com.dalridex.live.components.context

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * This covers INpyApkConfig and IAppConfig together. Every getter checks PatchProxy first, so a
 * patched getter never calls delegate. The numbers passed run 20081 to 20102, one per method, with
 * none repeated.
 */
object NpyApkConfigDelegate : INpyApkConfig {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Runs when this object first initializes, even if a patch then handles the call. The !! makes
     * a null result fail that access, and later accesses fail too.
     */
    private val delegate = ServiceManagerExt.getService(INpyApkConfig::class)!!

    override fun getApkBuildDate(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20082)
        if (result.isSupported) {
            // A patched value must be a non-null String. Null or any other type throws at this
            // cast and does not fall back to delegate.
            return result.result as String
        }
        return delegate.getApkBuildDate()
    }

    override fun getClearKey(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20087)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getClearKey()
    }

    override fun getInstallId(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20090)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getInstallId()
    }

    override fun reportJavaCrash(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20102)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.reportJavaCrash()
    }

    override fun getAid(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20081)
        if (result.isSupported) {
            // This needs a boxed Integer. A Long or Short from a patch throws ClassCastException
            // instead of converting, so 7L fails where 7 passes.
            return result.result as Int
        }
        return delegate.getAid()
    }

    override fun getBuildInfo(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20085)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getBuildInfo()
    }

    override fun getServerDeviceId(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20095)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getServerDeviceId()
    }

    override fun getUpdateVersionCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20096)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.getUpdateVersionCode()
    }

    override fun isDebug(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20100)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isDebug()
    }

    override fun isUseBoe(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20101)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isUseBoe()
    }

    override fun getAppName(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20083)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getAppName()
    }

    override fun getApplication(): Application {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20084)
        if (result.isSupported) {
            // The patch must return an Application here. A plain Context that is not an
            // Application fails this cast.
            return result.result as Application
        }
        return delegate.getApplication()
    }

    override fun getChannel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20086)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getChannel()
    }

    override fun getContext(): Context {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20088)
        if (result.isSupported) {
            // Any Context passes this cast, including the Application that getApplication returns.
            return result.result as Context
        }
        return delegate.getContext()
    }

    override fun getFeedBackAppKey(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20089)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getFeedBackAppKey()
    }

    override fun getLanguage(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20091)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getLanguage()
    }

    override fun getPackageName(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20092)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getPackageName()
    }

    override fun getPid(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20093)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.getPid()
    }

    override fun getRegion(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20094)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getRegion()
    }

    override fun getVersionCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20097)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.getVersionCode()
    }

    override fun getVersionName(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20098)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.getVersionName()
    }

    override fun isAdminMode(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20099)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isAdminMode()
    }

}
