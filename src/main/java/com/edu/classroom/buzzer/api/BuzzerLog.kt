/*
 * Records buzzer events through the CommonLog base, which is constructed with the name buzzer.
 * Each method packs its arguments into a Bundle under fixed keys and passes it to info with a
 * fixed event name. Every method first offers its arguments to the patch proxy and returns without
 * logging when the patch reports support.
 */
package com.edu.classroom.buzzer.api

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *
 * Description: 抢答器日志埋点
 */
object BuzzerLog : CommonLog("buzzer") {

    // Robust hot-patch redirect; set when a patch is loaded
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * 上报：收到新的抢答器ID
     */
    fun logNewBuzzerId(buzzerId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(buzzerId), this, patchRedirect, false, 3163).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("buzzer_id", buzzerId)
        info("new_buzzer_id", bundle)
    }

    /**
     * 上报：收到抢答器状态
     */
    fun logBuzzerStatus(buzzerId: String, buzzerSwitch: Int, buzzerStatus: Int) {
        // Switch and status are logged as raw integers, without mapping them to any named state.
        if (PatchProxy.proxy(arrayOf<Any>(buzzerId, buzzerSwitch, buzzerStatus), this, patchRedirect, false, 3164).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("buzzer_id", buzzerId)
        bundle.putInt("buzzer_switch", buzzerSwitch)
        bundle.putInt("buzzer_status", buzzerStatus)
        info("notify_buzzer_status", bundle)
    }

    /**
     * 上报：学生抢答结果
     */
    fun logRequestSuccess(buzzerId: String, isWinner: Boolean) {
        // The Boolean reaches the proxy boxed as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>(buzzerId, (if (isWinner) 1 else 0).toByte()), this, patchRedirect, false, 3166).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("buzzer_id", buzzerId)
        // This key is camel case, unlike the snake-case keys used by every other event here.
        bundle.putBoolean("isWinner", isWinner)
        info("request_buzzer_success", bundle)
    }

    /**
     * 上报：抢答请求失败
     */
    fun logRequestFailed(buzzerId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(buzzerId), this, patchRedirect, false, 3167).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("buzzer_id", buzzerId)
        info("request_buzzer_failed", bundle)
    }
}
