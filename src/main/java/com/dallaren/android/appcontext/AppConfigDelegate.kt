/*
 * Gives static access to the app's shared settings by forwarding every IAppConfig property to the
 * implementation registered with the service manager. The lookup runs once, when the object is
 * first touched. Each getter then reads the delegate on every call, so nothing is cached here.
 */
package com.dallaren.android.appcontext

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object AppConfigDelegate : IAppConfig {
    /**
     * The !! makes a missing registration throw while the object initializes, so whichever
     * property is read first fails. Register the implementation before anything touches this
     * object.
     */
    private val delegate: IAppConfig = ServiceManagerExt.getService(IAppConfig::class)!!

    override val application: Application
        get() = delegate.application
    override val context: Context
        get() = delegate.context
    override val isDebug: Boolean
        get() = delegate.isDebug
    override val isUseBoe: Boolean
        get() = delegate.isUseBoe
    override val isAdminMode: Boolean
        get() = delegate.isAdminMode
    override val pid: Int
        get() = delegate.pid
    override val packageName: String
        get() = delegate.packageName
    override val aid: Int
        get() = delegate.aid
    override val channel: String
        get() = delegate.channel
    override val language: String
        get() = delegate.language
    override val region: String
        get() = delegate.region
    override val versionCode: Int
        get() = delegate.versionCode
    override val versionName: String
        get() = delegate.versionName
    override val appName: String
        get() = delegate.appName
    override val buildInfo: String
        get() = delegate.buildInfo
    override val updateVersionCode: Int
        get() = delegate.updateVersionCode
    override val feedBackAppKey: String
        get() = delegate.feedBackAppKey
    override val serverDeviceId: String
        get() = delegate.serverDeviceId
}
