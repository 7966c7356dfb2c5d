/*
 * Implements the TTNet dependency callbacks. It gives the library the app context and id, fixed
 * service domains, config servers and host suffixes. It forwards library events to the tracker
 * service. It backs the library's key-value provider with NetworkPrefs, so values saved by
 * saveMapToProvider are read back through getProviderString and getProviderInt under the same
 * keys.
 */
package com.dalridex.live.network.ttnet

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.mpaas.app.AppInfo
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.ttnet.ITTNetDepend
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.network.prefs.NetworkPrefs
import com.dallaren.android.log.LogDelegator
import org.json.JSONException
import org.json.JSONObject

class TTNetDependService : ITTNetDepend {

    override fun getContext(): Context {
        return NpyApkConfigDelegate.context
    }

    override fun mobOnEvent(context: Context, eventName: String, labelName: String, extraJson: JSONObject) {
        val service = ServiceManager.getService(IBdtrackerService::class.java)

        // A missing tracker service drops the event with a warning instead of failing.
        if (service != null) {
            try {
                // Wraps the event: labelName "l" with extraJson {"a":1} becomes
                // {"labelName":"l","extraJson":{"a":1}}, sent under eventName. A JSONException is
                // printed and the event is not sent.
                val finalJsonEvent = JSONObject()
                finalJsonEvent.put("labelName", labelName)
                finalJsonEvent.put("extraJson", extraJson)
                service.onEventV3(eventName, finalJsonEvent)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            LogDelegator.w("TTNetDependService", "IBdtrackerService not found")
        }
    }

    override fun isCronetPluginInstalled(): Boolean {
        return true
    }

    override fun getAppId(): Int {
        // The id comes from AppInfo here, while CronetDependAdapter.getAppId reads
        // NpyApkConfigDelegate.aid.
        val aid = AppInfo.getInstatnce().aid
        return aid.toInt()
    }

    override fun isPrivateApiAccessEnabled(): Boolean {
        return false
    }

    override fun getTTNetServiceDomainMap(): Map<String, String> {
        // A new map is built on each call, so changes a caller makes to it do not carry over to
        // later calls.
        val maps = HashMap<String, String>()
        maps["httpdns"] = "dns.example"
        maps["netlog"] = "log.service.example"
        maps["boe"] = ".testenv.example"
        return maps
    }

    override fun getProviderString(context: Context, key: String, defaultValue: String): String {
        // The context argument is ignored in both provider getters. A missing key yields
        // defaultValue, and a null result throws NullPointerException.
        return NetworkPrefs.getString(key, defaultValue)!!
    }

    override fun getProviderInt(context: Context, key: String, defaultValue: Int): Int {
        return NetworkPrefs.getInt(key, defaultValue)
    }

    override fun saveMapToProvider(context: Context, maps: MutableMap<String, *>?) {
        try {
            val editor: SharedPreferences.Editor = NetworkPrefs.edit()
            // Only Int, Long, Float, Boolean and String values are written; other types are
            // skipped. Example: {"a":1, "b":"x", "c":2.0} writes a and b but skips c, which is a
            // Double. A null map writes nothing but still reaches apply.
            maps?.entries?.forEach { entry ->
                entry.value?.let {
                    when (it) {
                        is Int -> {
                            editor.putInt(entry.key, it)
                        }
                        is Long -> {
                            editor.putLong(entry.key, it)
                        }
                        is Float -> {
                            editor.putFloat(entry.key, it)
                        }
                        is Boolean -> {
                            editor.putBoolean(entry.key, it)
                        }
                        is String -> {
                            editor.putString(entry.key, it)
                        }
                        else -> {
                        }
                    }
                } ?: throw NullPointerException()
            }
            // apply is reached only if every value was non-null. A null value throws
            // NullPointerException inside the loop, the catch swallows it, and no entry from the
            // batch is saved, including entries put before it.
            editor.apply()
        } catch (e: Throwable) {
            // 写入失败时忽略
        }
    }

    override fun getConfigServers(): Array<String?>? {
        return arrayOf(
            "risk.portal.example",
            "risk.corp.example",
            "risk.static.example"
        )
    }

    override fun getCookieHostList(): ArrayList<String>? {
        return null
    }

    override fun onAppConfigUpdated(context: Context, ext_json: JSONObject) {}

    override fun monitorLogSend(logType: String, json: JSONObject) {}

    /**
     * The same suffix as getHostSuffix().
     */
    override fun getShareCookieMainDomain(): String? {
        return ".service.example"
    }

    override fun getCdnHostSuffix(): String? {
        return ".static.example"
    }

    override fun getHostSuffix(): String? {
        return ".service.example"
    }

    override fun onColdStartFinish() {}
}
