/*
 * Bridges the account SDK's verification hook to BdturingSdk. The one-argument overload configures
 * the SDK from app info, with the default locale's language and the CN region. The three-argument
 * overload stamps the current device and install ids onto the stored config and shows a
 * verification view on the top activity. SDK events go back to the account SDK's monitor, and
 * verification results reach the caller's callback.
 */
package com.bytedance.mpaas.account

import android.content.Context
import com.bytedance.mpaas.activity.ActivityStack
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.bdturing.BdTuringConfig
import com.bytedance.bdturing.BdturingSdk
import com.bytedance.bdturing.RegionType
import com.ss.android.account.TTAccountInit
import com.ss.android.account.dbtring.IBdTruing
import org.json.JSONObject
import java.util.Locale

class TuringVerifier : IBdTruing {
  override fun a(context: Context?): Boolean {
    val appInfoProvider = com.bytedance.news.common.service.manager.ServiceManager.getService(AppInfoProvider::class.java)
    BdturingSdk.getInstance().init(BdTuringConfig()
        .setAppId(appInfoProvider.getAid())
        .setAppName(appInfoProvider.getAppName())
        .setAppVersion(appInfoProvider.getVersionCode())
        .setLanguage(Locale.getDefault().getLanguage())
        .setChannel(appInfoProvider.getChannel())
        .setEventCallback(TuringCallback())
        .setRegionType(RegionType.REGION_CN))
    return true
  }

  /**
   * Ids are written only when the SDK already holds a config, so this relies on the one-argument
   * overload having run first.
   */
  override fun a(errorCode: Int,
                 message: String?,
                 callback: IBdTruing.a_3?) {
    val bdtrackerService = com.bytedance.news.common.service.manager.ServiceManager.getService(IBdtrackerService::class.java)
    val bdTrackerDid = bdtrackerService.getDeviceId()
    val iid = bdtrackerService.getInstallId()
    val config = BdturingSdk.getInstance().getConfig()
    if (config != null) {
      config.setDeviceId(bdTrackerDid)?.setInstallId(iid)
    }
    // A non-null message takes precedence; the error code picks the view only when message is
    // null.
    val verifyView = if (message != null)
      com.bytedance.bdturing.f.a.MessageVerifyView(message)
    else
      com.bytedance.bdturing.f.a.ErrorCodeVerifyView(errorCode)

    val topActivity = ActivityStack.getTopActivity()
    BdturingSdk.getInstance().showVerifyView(topActivity, verifyView, VerifyCallback(callback))
  }

  override fun a(): Boolean = false

  class TuringCallback : com.bytedance.bdturing.EventCallback {
    override fun onEvent(event: String?, params: JSONObject?) {
      // Events go to the monitor of whatever config TTAccountInit currently returns, not to a
      // reference held here.
      val onAbEvent = TTAccountInit.getConfig()
      onAbEvent.getMonitor().a(event, params)
    }

  }

  /**
   * Result codes and data are dropped: only success or failure reaches the caller, and a null
   * callback ignores both.
   */
  class VerifyCallback(private val callback: IBdTruing.a_3?) : com.bytedance.bdturing.VerifyCallback {
    override fun onFail(code: Int, data: JSONObject?) {
      callback?.b()
    }

    override fun onSuccess(code: Int, data: JSONObject?) {
      callback?.a()
    }

  }
}
