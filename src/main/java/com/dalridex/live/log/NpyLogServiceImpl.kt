/*
 * Implements ILog on top of ALog for local logs and ApmAgent for remote reporting. The
 * two-argument d only writes locally. The two-argument e, i and w write locally and also report.
 * The vararg forms of i, w and e only report.
 */
package com.dalridex.live.log

import com.bytedance.apm.ApmAgent
import com.ss.android.agilelogger.ALog
import com.dallaren.android.log.ILog
import org.json.JSONObject

class NpyLogServiceImpl : ILog {
    override fun d(tag: String, msg: String) {
        ALog.d(tag, msg)
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
    }

    override fun e(tag: String, msg: String) {
        ALog.e(tag, msg)
        reportToSlardar(tag, msg)
    }

    override fun e(tag: String, throwable: Throwable?, msg: String, vararg args: Any?) {
        //只上报，不写入本地日志
        reportToSlardar(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        ALog.i(
                tag,
                msg
        )
        reportToSlardar(tag, msg)
    }

    override fun i(tag: String, msg: String, vararg args: Any?) {
        reportToSlardar(tag, msg)
    }

    override fun v(tag: String, msg: String) {
    }

    override fun v(tag: String, msg: String, vararg args: Any?) {
    }

    override fun w(tag: String, msg: String) {
        ALog.w(tag, msg)
        reportToSlardar(tag, msg)
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        reportToSlardar(tag, msg)
    }

    /**
     * Sends the tag as the log type, with the message stored under the key "event" in a new JSON
     * object.
     */
    private fun reportToSlardar(tag: String, msg: String) {
        ApmAgent.monitorCommonLog(tag, JSONObject().put("event", msg))
    }
}
