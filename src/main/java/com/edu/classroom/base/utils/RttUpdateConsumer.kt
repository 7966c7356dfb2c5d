/*
 * Refreshes NetQualityUtil from TTNet's current network quality each time a value arrives; the
 * incoming value itself is ignored.
 */
package com.edu.classroom.base.utils

import android.os.SystemClock
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ttnet.TTNetInit
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object RttUpdateConsumer: Consumer<Any>{
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null
  override fun accept(t: Any) {
    updateRtt( t as Long?)
  }

  fun updateRtt(value: Long?) {
    if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 2757).isSupported) {
      return
    } else {
      val quality = TTNetInit.getNetworkQuality()
      // If TTNet returns no quality object, nothing is written, so the thread time mark keeps
      // aging toward staleness.
      quality?.apply {
        NetQualityUtil.setQualityLevel(quality.httpRttMs)
        // With no network available, the level just written from httpRttMs is overwritten with 0.
        if (!NetworkUtils.isNetworkAvailable(ClassroomConfig.get().context)) {
          NetQualityUtil.setQualityLevel(0)
        }
        NetQualityUtil.setThreadTimeMark(NetQualityUtil, SystemClock.elapsedRealtime())
      }
    }
  }

}
