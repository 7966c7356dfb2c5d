package com.dalridex.live.settings_api

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.a.c_2
import com.bytedance.news.common.settings.a.e
import com.bytedance.news.common.settings.api.b.a_2
import com.bytedance.news.common.settings.api.g
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.settings_api.model.NpyAndroidSettings
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Caches the parsed entry read through mStorage. mStorage may be null, in which case value()
 * always returns null and updateSettings writes nothing to it.
 */
open class `NpySettings$$Impl`(private val mStorage: g?) : NpySettings {
    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mInstanceCreator: c_2 = object : c_2 {
        override fun <T> a(cls: Class<T>): T? {
            return null
        }
    }
    private var mExposedManager = a_2.a(
        com.bytedance.news.common.settings.a.a_2.b()
    )
    private var iEnsure = ServiceManager.getService(IEnsure::class.java)

    override fun value(): NpyAndroidSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23591)
        if (result.isSupported) {
            return result.result as NpyAndroidSettings?
        }
        var value: NpyAndroidSettings?
        mExposedManager.a("npy_student_android")
        // A cached entry is returned without touching mStorage. updateSettings clears the cache
        // for this key only when it writes a new entry.
        if (mCachedSettings.containsKey("npy_student_android")) {
            value = mCachedSettings["npy_student_android"] as NpyAndroidSettings?
        } else {
            if (mStorage != null && mStorage.d("npy_student_android")) {
                val json = mStorage.a("npy_student_android")
                try {
                    value = GSON.fromJson<NpyAndroidSettings>(
                        json,
                        object : TypeToken<NpyAndroidSettings>() {
                        }.type
                    )
                } catch (e: Exception) {
                    // A malformed entry shows up only as a stack trace, and the caller gets null.
                    e.printStackTrace()
                    value = null
                }
            } else {
                value = null
            }
            // Only non-null results are cached, so a missing or unparsable entry is looked up and
            // parsed again on every call.
            if (value != null) {
                mCachedSettings["npy_student_android"] = value
            }
        }
        return value
    }

    override fun updateSettings(data: com.bytedance.news.common.settings.api.d_2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 23592).isSupported) {
            return
        }
        val storage = com.bytedance.news.common.settings.a.g.a(com.bytedance.news.common.settings.a.a_2.b())
        var data = data
        if (data == null) {
            // VERSION is recorded only under the conditions below, so a mismatch keeps this branch
            // active on later calls until it is recorded.
            if (VERSION != storage.c("npy_android_settings_com.dalridex.live.settings_api.NpySettings")) {
                data = e.a(
                    com.bytedance.news.common.settings.a.a_2.b()
                ).a("")
                try {
                    // When mExposedManager.b() is true, VERSION is recorded only if data was
                    // obtained. Otherwise it is recorded regardless.
                    if (mExposedManager.b()) {
                        if (data != null) {
                            storage.a("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                        }
                    } else {
                        storage.a("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                    }
                } catch (th: Throwable) {
                    // Even when the check throws, VERSION is still recorded if data was obtained,
                    // and the error goes to iEnsure when that is available.
                    if (data != null) {
                        storage.a("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                    }
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(th, "isUseOneSpForAppSettings error")
                    }
                }
            } else if (storage.c("npy_android_settings_com.dalridex.live.settings_api.NpySettings", "")) {
                data = e.a(
                    com.bytedance.news.common.settings.a.a_2.b()
                ).a("")
            } else {
                try {
                    if (data == null && mExposedManager.b() && !storage.e("npy_android_settings_com.dalridex.live.settings_api.NpySettings")) {
                        data = e.a(com.bytedance.news.common.settings.a.a_2.b())
                            .a("")
                        storage.d("npy_android_settings_com.dalridex.live.settings_api.NpySettings")
                    }
                } catch (th2: Throwable) {
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(th2, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        if (data != null && mStorage != null) {
            val json: JSONObject? = data.a()
            // Only a response containing npy_student_android replaces the stored entry. The cached
            // copy is dropped so the next value() parses the new JSON.
            if (json != null && json.has("npy_student_android")) {
                mStorage.a("npy_student_android", json.optString("npy_student_android"))
                mCachedSettings.remove("npy_student_android")
            }
            mStorage.a()
            // Runs whether or not the response contained this key.
            storage.b("npy_android_settings_com.dalridex.live.settings_api.NpySettings", data.c())
            return
        }
        if (data != null) {
            val mStorage = this.mStorage
        }
    }

    companion object {
        private const val VERSION = 734930723
        private val GSON = Gson()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
