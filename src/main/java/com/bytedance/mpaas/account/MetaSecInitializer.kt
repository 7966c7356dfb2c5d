/*
 * Initialises the security SDK with the app id, install id and device id taken from the tracker
 * and app info services. When either id is still empty at start, a listener is registered. It
 * pushes the tracker's later values into the SDK object obtained by app id.
 */
package com.bytedance.mpaas.account

import android.content.Context
import android.text.TextUtils
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.mpaas.applog.IDataListener
import com.ss.android.account.sec.IAccountSec

class MetaSecInitializer : IAccountSec {
    /**
     * Always returns true. The context argument is never read; the application context is used
     * instead.
     */
    override fun a(context: Context?): Boolean {
        val tracker = com.bytedance.news.common.service.manager.ServiceManager.getService(IBdtrackerService::class.java)
        val appInfoProvider = com.bytedance.news.common.service.manager.ServiceManager.getService(AppInfoProvider::class.java)
        val dId = tracker.getDeviceId()
        val iId = tracker.getInstallId()
        val aid = appInfoProvider.getAid()
        val config = com.bytedance.mobsec.metasec.ml.a_2.a_3(aid).c(iId).b(dId).a(0)

        // Ids are not known yet: pass them on once the tracker has them
        if (TextUtils.isEmpty(dId) || TextUtils.isEmpty(iId)) {
            tracker.registerDataListener(MetaSecTrackerListener(appInfoProvider))
        }
        // Initialisation goes ahead even with empty ids, which the listener fills in afterwards.
        com.bytedance.mobsec.metasec.ml.c_2.a(LaunchApplication.sApplication, config.a())
        return true
    }

    class MetaSecTrackerListener(private val provider: AppInfoProvider) : IDataListener {
        override fun onDataLoaded(deviceId: String?,
                                  installId: String?) {
            val core = com.bytedance.mobsec.metasec.ml.c_2.a(provider.aid)
            core.a(deviceId)
            core.b(installId)
        }

    }
}
