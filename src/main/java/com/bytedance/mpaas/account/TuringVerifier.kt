package com.bytedance.mpaas.account

import android.content.Context
import com.bytedance.mpaas.activity.ActivityStack
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.applog.IBdtrackerService
import com.ss.android.account.TTAccountInit
import com.ss.android.account.dbtring.IBdTruing
import org.json.JSONObject
import java.util.Locale

class TuringVerifier : IBdTruing {
  /**
   * Always returns true. The language is read from the default locale at each call, and the region
   * is fixed to REGION_CN.
   */
  override fun a(context: Context?): Boolean {
    val appInfoProvider = com.bytedance.news.common.service.manager.ServiceManager.getService(AppInfoProvider::class.java)
    com.bytedance.bdturing.a_2.a().a(com.bytedance.bdturing.c_2.a_2()
        .a(appInfoProvider.getAid())
        .b(appInfoProvider.getAppName())
        .c(appInfoProvider.getVersionCode())
        .d(Locale.getDefault().getLanguage())
        .e(appInfoProvider.getChannel())
        .a(TuringCallback())
        .a(com.bytedance.bdturing.c_2.b_2.REGION_CN)
        .a(context))
    return true
  }

  override fun a(errorCode: Int,
                 message: String?,
                 callback: IBdTruing.a_3?) {
    val bdtrackerService = com.bytedance.news.common.service.manager.ServiceManager.getService(IBdtrackerService::class.java)
    val bdTrackerDid = bdtrackerService.getDeviceId()
    val iid = bdtrackerService.getInstallId()
    val config = com.bytedance.bdturing.a_2.a().b()
    // The device and install ids are pushed only when a config exists; otherwise the step is
    // skipped without error.
    if (config != null) {
      config.b(bdTrackerDid)?.a(iid)
    }
    // A non-null message takes precedence; the error code is used only when there is no message.
    val verifyView = if (message != null)
      com.bytedance.bdturing.f.a.e(message)
    else
      com.bytedance.bdturing.f.a.c_2(errorCode)

    val topActivity = ActivityStack.getTopActivity()
    com.bytedance.bdturing.a_2.a().a(topActivity, verifyView, VerifyCallback(callback))
  }

  /**
   * Always false.
   */
  override fun a(): Boolean = false

  class TuringCallback : com.bytedance.bdturing.d_2 {
    override fun a(event: String?, params: JSONObject?) {
      val onAbEvent = TTAccountInit.getConfig()
      onAbEvent.i().a(event, params)
    }

  }

  /**
   * Each outcome is forwarded to the wrapped callback; with a null callback both are no-ops.
   */
  class VerifyCallback(private val callback: IBdTruing.a_3?) : com.bytedance.bdturing.b_2 {
    override fun b(code: Int, data: JSONObject?) {
      callback?.b()
    }

    override fun a(code: Int, data: JSONObject?) {
      callback?.a()
    }

  }
}
