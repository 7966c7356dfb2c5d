/*
 * Singleton front for the APK and app configuration. It covers both its own INpyApkConfig members
 * and those inherited from IAppConfig. Each property is a custom getter, recomputed on every read
 * rather than cached. On each read the getter asks PatchProxy first and returns the proxy's
 * result, cast to the property type, when the proxy supports the call. Otherwise it reads the same
 * property from the implementation resolved once from ServiceManagerExt.
 */
package com.dalridex.live.components.context

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NpyApkConfigDelegate : INpyApkConfig {

    /**
     * Every getter reads this field on each access, so a change takes effect on the very next
     * property read.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Initialised on first use of the object; if no INpyApkConfig is registered, !! throws and no
     * property can be read afterwards.
     */
    private val delegate = ServiceManagerExt.getService(INpyApkConfig::class)!!

    /**
     * Because this getter runs on every read, two reads may differ if changeQuickRedirect is set
     * between them.
     */
    override val apkBuildDate: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20082)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.apkBuildDate
    }

    /**
     * Each getter passes its own constant and an empty argument array; the constants are not in
     * declaration order, so match them by member rather than by position.
     */
    override val clearKey: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20087)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.clearKey
    }

    override val installId: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20090)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.installId
    }

    /**
     * The only member that is a function rather than a property; the routing is identical.
     */
    override fun reportJavaCrash(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20102)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.reportJavaCrash()
    }

    /**
     * A null or non-Int proxy result throws on this unboxing cast instead of falling back to the
     * delegate.
     */
    override val aid: Int get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20081)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.aid
    }

    override val buildInfo: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20085)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.buildInfo
    }

    override val serverDeviceId: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20095)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.serverDeviceId
    }

    override val updateVersionCode: Int get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20096)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.updateVersionCode
    }

    /**
     * A patched Boolean must be non-null, or this cast throws.
     */
    override val isDebug: Boolean get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20100)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isDebug
    }

    override val isUseBoe: Boolean get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20101)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isUseBoe
    }

    override val appName: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20083)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.appName
    }

    /**
     * Casts the proxy result to Application, so a patch has to return an actual Application
     * instance.
     */
    override val application: Application get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20084)
        if (result.isSupported) {
            return result.result as Application
        }
        return delegate.application
    }

    override val channel: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20086)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.channel
    }

    /**
     * Returns whatever Context the proxy or delegate supplies, without wrapping it or changing its
     * type.
     */
    override val context: Context get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20088)
        if (result.isSupported) {
            return result.result as Context
        }
        return delegate.context
    }

    override val feedBackAppKey: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20089)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.feedBackAppKey
    }

    override val language: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20091)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.language
    }

    override val packageName: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20092)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.packageName
    }

    /**
     * Int results from the proxy are unboxed here, in the same way as aid and the two version
     * codes.
     */
    override val pid: Int get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20093)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.pid
    }

    override val region: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20094)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.region
    }

    /**
     * versionCode and updateVersionCode are separate properties, each with its own constant and
     * its own delegate read.
     */
    override val versionCode: Int get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20097)
        if (result.isSupported) {
            return result.result as Int
        }
        return delegate.versionCode
    }

    override val versionName: String get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20098)
        if (result.isSupported) {
            return result.result as String
        }
        return delegate.versionName
    }

    /**
     * The last flag follows the same pattern: a supported proxy result wins, and otherwise the
     * delegate's isAdminMode is returned.
     */
    override val isAdminMode: Boolean get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20099)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return delegate.isAdminMode
    }

}
