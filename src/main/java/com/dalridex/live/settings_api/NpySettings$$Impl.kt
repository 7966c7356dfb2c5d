/*
 * Stores and parses the npy_student_android settings entry for NpySettings. updateSettings writes
 * that entry's raw JSON string into mStorage, falling back to locally cached SettingsData when it
 * is called with null, and then evicts the parsed copy. value() reads the string back, parses it
 * with Gson into NpyAndroidSettings, and keeps the result in mCachedSettings until the next
 * update. The version, token and migration marks are kept through MetaInfo under a key that joins
 * the storageKey with the interface's full name.
 */
package com.dalridex.live.settings_api

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.Storage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.internal.GlobalConfig
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.LocalCache
import com.bytedance.news.common.settings.internal.MetaInfo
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
 * mStorage may be null. In that case value() always returns null and updateSettings writes no
 * settings and no token.
 */
open class `NpySettings$$Impl`(private val mStorage: Storage?) : NpySettings {
    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    /**
     * Holds the parsed NpyAndroidSettings under the same key as the storage entry. Only non-null
     * values are put, which ConcurrentHashMap requires in any case.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(cls: Class<T>): T? {
            return null
        }
    }
    /**
     * Consulted in updateSettings to decide how local data and the stored version are handled.
     */
    private var mExposedManager = ExposedManager.getInstance(
        GlobalConfig.getContext()
    )
    /**
     * May be null, and every use is guarded. It only receives errors thrown while checking
     * isUseOneSpForAppSettings.
     */
    private var iEnsure = ServiceManager.getService(IEnsure::class.java)

    override fun value(): NpyAndroidSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23591)
        if (result.isSupported) {
            return result.result as NpyAndroidSettings?
        }
        var value: NpyAndroidSettings?
        if (mCachedSettings.containsKey("npy_student_android")) {
            value = mCachedSettings["npy_student_android"] as NpyAndroidSettings?
        } else {
            if (mStorage != null && mStorage.contains("npy_student_android")) {
                val json = mStorage.getString("npy_student_android")
                try {
                    // The anonymous TypeToken subclass supplies the target type to Gson.
                    value = GSON.fromJson<NpyAndroidSettings>(
                        json,
                        object : TypeToken<NpyAndroidSettings>() {
                        }.type
                    )
                } catch (e: Exception) {
                    // A malformed string is logged and treated as absent instead of being thrown
                    // to the caller.
                    e.printStackTrace()
                    value = null
                }
            } else {
                value = null
            }
            // Null results are not cached, so a missing or unparsable entry is read and parsed
            // again on every call until valid data is written.
            if (value != null) {
                mCachedSettings["npy_student_android"] = value
            }
        }
        return value
    }

    override fun updateSettings(data: SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 23592).isSupported) {
            return
        }
        val storage = MetaInfo.getInstance(GlobalConfig.getContext())
        var data = data
        if (data == null) {
            // With no data passed in, a stored version that differs from VERSION forces a reload
            // from the local cache.
            if (VERSION != storage.getSettingsVersion("npy_android_settings_com.dalridex.live.settings_api.NpySettings")) {
                data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("")
                try {
                    // When mExposedManager.isUseOneSpForAppSettings() is true, VERSION is recorded only if data was
                    // obtained. Otherwise it is recorded regardless.
                    if (mExposedManager.isUseOneSpForAppSettings()) {
                        // Example: with one-SP mode on and no local data found, the version stays
                        // unrecorded, so the next null-data call takes this reload branch again.
                        if (data != null) {
                            storage.setSettingsVersion("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                        }
                    } else {
                        storage.setSettingsVersion("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                    }
                } catch (th: Throwable) {
                    // If the mode check itself throws, the version is recorded only when data was
                    // found. The error is then reported to IEnsure when one is available.
                    if (data != null) {
                        storage.setSettingsVersion("npy_android_settings_com.dalridex.live.settings_api.NpySettings", VERSION)
                    }
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(th, "isUseOneSpForAppSettings error")
                    }
                }
            } else if (storage.shouldReadLocalCache("npy_android_settings_com.dalridex.live.settings_api.NpySettings", "")) {
                // When the version matches, MetaInfo can still request a read of the local cache.
                data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("")
            } else {
                try {
                    // Otherwise a one-time migration runs: in one-SP mode, local data is read once
                    // and the key is marked migrated so later calls skip this step.
                    if (data == null && mExposedManager.isUseOneSpForAppSettings() && !storage.isOneSpMigrated("npy_android_settings_com.dalridex.live.settings_api.NpySettings")) {
                        data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("")
                        storage.markOneSpMigrated("npy_android_settings_com.dalridex.live.settings_api.NpySettings")
                    }
                } catch (th2: Throwable) {
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(th2, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        // Writing needs both data and mStorage, and the token is saved only on this path.
        if (data != null && mStorage != null) {
            val json: JSONObject? = data.appSettings
            if (json != null && json.has("npy_student_android")) {
                // optString returns the entry's string form, so a nested JSON object is stored as
                // JSON text for value() to parse later.
                mStorage.putString("npy_student_android", json.optString("npy_student_android"))
                // Dropping the parsed copy after the write makes the next value() parse the new
                // string instead of returning stale settings.
                mCachedSettings.remove("npy_student_android")
            }
            // apply() and the token update run even when appSettings lacks the key, so a payload
            // without this section still records its token.
            mStorage.apply()
            storage.setToken("npy_android_settings_com.dalridex.live.settings_api.NpySettings", data.token)
            return
        }
        if (data != null) {
            val mStorage = this.mStorage
        }
    }

    companion object {
        /**
         * Compared with the version held in MetaInfo to decide whether local data must be reloaded
         * when updateSettings receives null.
         */
        private const val VERSION = 734930723
        /**
         * A single shared Gson instance handles all parsing in value().
         */
        private val GSON = Gson()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
