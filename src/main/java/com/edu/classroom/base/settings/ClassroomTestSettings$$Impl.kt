/*
 * Implements ClassroomTestSettings on top of a Storage. getTestSettings converts the stored
 * settings_for_test string with SettingsForTestConverter and caches the object, falling back to
 * MyDefaultTest when nothing is stored. getTestIntSettings reads settings_for_int_test directly.
 * updateSettings copies both keys from a SettingsData's app settings into storage, drops the
 * cached object and records the token. Given null, it may first load the locally cached
 * classroom_core_settings data, depending on the version and migration state in MetaInfo.
 */
package com.edu.classroom.base.settings

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.Storage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.internal.GlobalConfig
import com.bytedance.news.common.settings.internal.InstanceCache
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.LocalCache
import com.bytedance.news.common.settings.internal.MetaInfo
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

/**
 * mStorage may be null; then both getters return defaults and updateSettings writes nothing.
 */
class `ClassroomTestSettings$$Impl`(private var mStorage: Storage?) :
    ClassroomTestSettings {
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds the converted TestSettings; the entry is removed whenever updateSettings stores a new
     * string.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Creates only the two helper types the getters ask InstanceCache for; any other class yields
     * null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T : Any?> create(cls: Class<T>?): T? {
            val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(cls), this, patchRedirect, false, 2016)
            if (redirectTarget.isSupported) {
                return redirectTarget.result as T?
            }

            if (cls == MyDefaultTest::class.java) {
                return MyDefaultTest() as T
            }
            return if (cls == SettingsForTestConverter::class.java) {
                SettingsForTestConverter() as T
            } else null
        }
    }
    private val mExposedManager: ExposedManager
    private val iEnsure = ServiceManager.getService(IEnsure::class.java)
    override fun getTestSettings(): TestSettings? {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2013)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as TestSettings?
        }

        val settings: TestSettings?
        if (mCachedSettings.containsKey("settings_for_test")) {
            // A ConcurrentHashMap holds no null values. Null here means the entry was removed, as
            // updateSettings does, between containsKey and this read; the default is then used and
            // reported.
            val value = mCachedSettings["settings_for_test"] as TestSettings?
            if (value != null) {
                settings = value
            } else {
                settings = InstanceCache.get(MyDefaultTest::class.java, mInstanceCreator).getTestSettings()
                iEnsure?.ensureNotReachHere("value == null settings_for_test")
            }
        } else {
            if (mStorage != null) {
                val mStorage = mStorage
                if (mStorage!!.contains("settings_for_test")) {
                    val tempValue = mStorage.getString("settings_for_test")
                    settings = InstanceCache.get(SettingsForTestConverter::class.java, mInstanceCreator).convert(tempValue)
                } else {
                    settings = InstanceCache.get(MyDefaultTest::class.java, mInstanceCreator).getTestSettings()
                }
            } else {
                settings = InstanceCache.get(MyDefaultTest::class.java, mInstanceCreator).getTestSettings()
            }
            // Defaults are cached too. A value stored later is seen only after updateSettings
            // removes this entry, and a null conversion is retried on every call.
            if (settings != null) {
                mCachedSettings["settings_for_test"] = settings
            }
        }
        return settings
    }

    override fun getTestIntSettings(): Int {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2014)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as Int
        }

        // Not cached: each call reads storage. -1 means there is no storage or no stored value,
        // for example before any update that carried settings_for_int_test.
        return if (mStorage != null && mStorage!!.contains("settings_for_int_test")) {
            val mStorage = mStorage
            mStorage!!.getInt("settings_for_int_test")
        } else {
            -1
        }
    }

    override fun updateSettings(newSettings: SettingsData?) {
        var newSettings = newSettings

        if (PatchProxy.proxy(arrayOf<Any?>(newSettings),
                this, changeQuickRedirect, false, 2015).isSupported) {
            return
        }
        val metaInfo = MetaInfo.getInstance(GlobalConfig.getContext())
        if (newSettings == null) {
            // When MetaInfo's stored version differs from VERSION, the local data is read and the
            // version recorded. With isUseOneSpForAppSettings true, it is recorded only if data
            // was found, so an empty read repeats on the next null update.
            if (VERSION != metaInfo.getSettingsVersion("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings")) {
                newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("classroom_core_settings")
                try {
                    if (mExposedManager.isUseOneSpForAppSettings()) {
                        if (newSettings != null) {
                            metaInfo.setSettingsVersion("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings", VERSION)
                        }
                    } else {
                        metaInfo.setSettingsVersion("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    // If the mode check throws, the version is still recorded when data was found,
                    // and the error is reported.
                    if (newSettings != null) {
                        metaInfo.setSettingsVersion("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
            } else if (metaInfo.shouldReadLocalCache("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings", "classroom_core_settings")) {
                newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("classroom_core_settings")
            } else {
                try {
                    // With a matching version and no local-cache read due, data is loaded once for
                    // the one-SP migration, which is then marked done for this key.
                    if (newSettings == null && mExposedManager.isUseOneSpForAppSettings() && !metaInfo.isOneSpMigrated("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings")) {
                        newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("classroom_core_settings")
                        metaInfo.markOneSpMigrated("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings")
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
            }
        }
        val storage = mStorage
        // Nothing is written without storage. With data present, each key is copied only if the
        // JSON has it, so absent keys keep their stored values.
        if (newSettings != null && storage != null) {
            val settingsJson = newSettings.getAppSettings()
            if (settingsJson != null) {
                if (settingsJson.has("settings_for_test")) {
                    storage.putString("settings_for_test", settingsJson.optString("settings_for_test"))
                    // Dropping the cached object makes the next getTestSettings convert the new
                    // string.
                    mCachedSettings.remove("settings_for_test")
                }
                if (settingsJson.has("settings_for_int_test")) {
                    storage.putInt("settings_for_int_test", settingsJson.optInt("settings_for_int_test"))
                }
            }
            // apply runs even when the JSON is null or has neither key, and the token is stored
            // whenever both data and storage exist.
            storage.apply()
            metaInfo.setToken("classroom_test_settings_com.edu.classroom.base.settings.ClassroomTestSettings", newSettings.getToken())
        } else if (newSettings != null) {
            mStorage
        }
    }

    companion object {
        /**
         * Compared with the version MetaInfo keeps for this key to decide how a null update loads
         * local data.
         */
        private const val VERSION = 894627804
        private val GSON = Gson()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Reads GlobalConfig's context at construction, the same context updateSettings later
        // passes to MetaInfo and LocalCache.
        mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext())
    }
}
