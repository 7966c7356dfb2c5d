/*
 * Implements ClassroomCoreSettings over a key-value Storage, with a per-instance memory cache in
 * front of it. Each model getter checks mCachedSettings, then parses the text saved under its key
 * in mStorage, and otherwise falls back to a default-settings object, caching any non-null result.
 * updateSettings is the write path: it takes settings data, or loads it from LocalCache according
 * to version and migration records in MetaInfo, copies each recognised key into mStorage and
 * evicts that key from the cache. Model and default objects come from InstanceCache through
 * mInstanceCreator. Every method first offers its call to PatchProxy and returns the proxy's
 * result when it reports isSupported.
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
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

/**
 * The only constructor takes the Storage, which may be null. In that case every model getter goes
 * straight to its default tier, isUseHardCode returns true, and updateSettings stops before any
 * storage write.
 */
class `ClassroomCoreSettings$$Impl` : ClassroomCoreSettings {
    /**
     * Holds each group's JSON text under its settings key, plus the "user_hardcode" boolean. It is
     * assigned once in the constructor and never replaced, but every use still checks it for null.
     */
    private var mStorage: Storage? = null
    private val mStickySettings: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    /**
     * Memory cache of parsed models, keyed by the same strings as mStorage. Entries are added only
     * when non-null. updateSettings removes a key whenever it writes new text for it, so a cached
     * model is dropped as soon as its stored text is replaced.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    /**
     * Used only in updateSettings, through isUseOneSpForAppSettings. It decides whether the
     * version is recorded after a reload and whether the one-time migration load applies.
     */
    private val mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext())
    /**
     * Null when ServiceManager has no IEnsure; every report goes through ?., so reports are
     * skipped in that case. Reports are sent when a getter finds a null cache entry and when
     * updateSettings catches a Throwable.
     */
    private val iEnsure: IEnsure? = ServiceManager.getService(IEnsure::class.java)

    constructor(storage: Storage?) {
        mStorage = storage
    }

    /**
     * Three-tier lookup shared by all model getters: cache, then stored JSON, then default.
     * Example: the first call with "classroom_rtc_settings" stored parses that text and caches the
     * result, and the second call returns the cached object without reading mStorage. With nothing
     * stored, DefaultClassroomRTCSettings supplies the value and it is cached too, so text stored
     * later is not read until updateSettings evicts the key.
     */
    override fun rtcSettings(): ClassroomRTCSettings? {
        // If the PatchProxy result reports isSupported, its result is cast to the return type and
        // returned, skipping the body. The integer argument is different in each method.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1976)
        if (result.isSupported) {
            return result.result as ClassroomRTCSettings?
        }
        // containsKey decides the hit, rather than a null test on get, so a hit never falls
        // through to mStorage.
        if (mCachedSettings.containsKey("classroom_rtc_settings")) {
            var value = mCachedSettings["classroom_rtc_settings"] as ClassroomRTCSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomRTCSettings::class.java, mInstanceCreator).getClassroomRTCSettings()
                iEnsure?.ensureNotReachHere("value == null classroom_rtc_settings")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_rtc_settings")) {
            val jsonStr = mStorage!!.getString("classroom_rtc_settings")
            // The parser is a ClassroomRTCSettings instance obtained from InstanceCache with
            // mInstanceCreator as the factory; its parse turns the stored text into the returned
            // model.
            var value = InstanceCache.get(ClassroomRTCSettings::class.java, mInstanceCreator).parse(jsonStr)
            // A null parse result is returned as it is, is not cached and is not replaced by the
            // default, so every later call parses the same text again.
            if (value != null) {
                mCachedSettings["classroom_rtc_settings"] = value
            }
            return value
        }
        // Default tier: used when the key is neither cached nor stored, or when mStorage is null.
        var defaultValue = InstanceCache.get(DefaultClassroomRTCSettings::class.java, mInstanceCreator).getClassroomRTCSettings()
        if (defaultValue != null) {
            mCachedSettings["classroom_rtc_settings"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Same three tiers. ClassroomTTPlayerSettings is both the parser and the returned type, and
     * DefaultClassroomTTPlayerSettings.getClassroomTTPlayerSettings() supplies both the guard
     * value and the fallback.
     */
    override fun ttPlayerSettings(): ClassroomTTPlayerSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1977)
        if (result.isSupported) {
            return result.result as ClassroomTTPlayerSettings?
        }
        if (mCachedSettings.containsKey("classroom_ttplayer_setting")) {
            var value = mCachedSettings["classroom_ttplayer_setting"] as ClassroomTTPlayerSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomTTPlayerSettings::class.java, mInstanceCreator).getClassroomTTPlayerSettings()
                iEnsure?.ensureNotReachHere("value == null classroom_ttplayer_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_ttplayer_setting")) {
            val jsonStr = mStorage!!.getString("classroom_ttplayer_setting")
            var value = InstanceCache.get(ClassroomTTPlayerSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_ttplayer_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomTTPlayerSettings::class.java, mInstanceCreator).getClassroomTTPlayerSettings()
        if (defaultValue != null) {
            mCachedSettings["classroom_ttplayer_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Parsing is done by ClassroomBoardSettings, a class separate from the returned BoardSetting.
     * The cache-null guard and the default tier both take
     * DefaultClassroomBoardSettings.getDefault().
     */
    override fun boardSettings(): BoardSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1978)
        if (result.isSupported) {
            return result.result as BoardSetting?
        }
        if (mCachedSettings.containsKey("classroom_board_setting")) {
            var value = mCachedSettings["classroom_board_setting"] as BoardSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomBoardSettings::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_board_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_board_setting")) {
            val jsonStr = mStorage!!.getString("classroom_board_setting")
            // Stored text that parses to null yields null here, even though a default exists.
            var value = InstanceCache.get(ClassroomBoardSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_board_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomBoardSettings::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_board_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Follows boardSettings: ClassroomClassVideoSettings parses and
     * DefaultClassroomClassVideoSettings.getDefault() provides the fallback.
     */
    override fun classVideoSettings(): ClassVideoSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1979)
        if (result.isSupported) {
            return result.result as ClassVideoSetting?
        }
        if (mCachedSettings.containsKey("classroom_class_video_setting")) {
            var value = mCachedSettings["classroom_class_video_setting"] as ClassVideoSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomClassVideoSettings::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_class_video_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_class_video_setting")) {
            val jsonStr = mStorage!!.getString("classroom_class_video_setting")
            var value = InstanceCache.get(ClassroomClassVideoSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_class_video_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomClassVideoSettings::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_class_video_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * The getter name and the storage key differ. Values live under "classroom_wschannel_setting",
     * and updateSettings must write that exact key for this getter to see them.
     */
    override fun channelSettings(): ChannelSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1980)
        if (result.isSupported) {
            return result.result as ChannelSetting?
        }
        if (mCachedSettings.containsKey("classroom_wschannel_setting")) {
            var value = mCachedSettings["classroom_wschannel_setting"] as ChannelSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomChannelSettings::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_wschannel_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_wschannel_setting")) {
            val jsonStr = mStorage!!.getString("classroom_wschannel_setting")
            var value = InstanceCache.get(ClassroomChannelSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_wschannel_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomChannelSettings::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_wschannel_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * ClassroomRoomSettings parses and DefaultClassroomRoomSettings.getRoomSetting() provides the
     * fallback; otherwise this is the shared pattern unchanged.
     */
    override fun roomSettings(): RoomSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1981)
        if (result.isSupported) {
            return result.result as RoomSetting?
        }
        if (mCachedSettings.containsKey("classroom_room_setting")) {
            var value = mCachedSettings["classroom_room_setting"] as RoomSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomRoomSettings::class.java, mInstanceCreator).getRoomSetting()
                iEnsure?.ensureNotReachHere("value == null classroom_room_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_room_setting")) {
            val jsonStr = mStorage!!.getString("classroom_room_setting")
            var value = InstanceCache.get(ClassroomRoomSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_room_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomRoomSettings::class.java, mInstanceCreator).getRoomSetting()
        if (defaultValue != null) {
            mCachedSettings["classroom_room_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Unlike the model getters, reads mStorage on every call with no memory cache, so
     * updateSettings has nothing to evict for this flag. It returns true when mStorage is null or
     * the key is absent; outside the PatchProxy path, false comes only from a stored false.
     */
    override fun isUseHardCode(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1982)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (mStorage != null && mStorage!!.contains("user_hardcode")) {
            mStorage!!.getBoolean("user_hardcode")
        } else {
            true
        }
    }

    /**
     * Returns the whole DeviceDetectSetting model from "classroom_devicedetect_setting".
     * ClassroomDetectSetting parses it and DefaultClassroomDetectSetting.getDefault() is the
     * fallback.
     */
    override fun getDeviceDetectInterval(): DeviceDetectSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1983)
        if (result.isSupported) {
            return result.result as DeviceDetectSetting?
        }
        if (mCachedSettings.containsKey("classroom_devicedetect_setting")) {
            var value = mCachedSettings["classroom_devicedetect_setting"] as DeviceDetectSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomDetectSetting::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_devicedetect_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_devicedetect_setting")) {
            val jsonStr = mStorage!!.getString("classroom_devicedetect_setting")
            var value = InstanceCache.get(ClassroomDetectSetting::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_devicedetect_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomDetectSetting::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_devicedetect_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * ClassroomCoursewareSettings is both the parser fetched from InstanceCache and the returned
     * model type.
     */
    override fun coursewareSettings(): ClassroomCoursewareSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1984)
        if (result.isSupported) {
            return result.result as ClassroomCoursewareSettings?
        }
        if (mCachedSettings.containsKey("classroom_courseware_setting")) {
            var value = mCachedSettings["classroom_courseware_setting"] as ClassroomCoursewareSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomCoursewareSettings::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_courseware_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_courseware_setting")) {
            val jsonStr = mStorage!!.getString("classroom_courseware_setting")
            var value = InstanceCache.get(ClassroomCoursewareSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_courseware_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomCoursewareSettings::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_courseware_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Parses with parseFromJson rather than parse. ResourceManagerSettings serves as both parser
     * and model, and DefaultResourceManagerSettings.getResourceManagerSettings() is the fallback.
     */
    override fun classResourceManagerSettings(): ResourceManagerSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1985)
        if (result.isSupported) {
            return result.result as ResourceManagerSettings?
        }
        if (mCachedSettings.containsKey("classroom_resource_manager_settings")) {
            var value = mCachedSettings["classroom_resource_manager_settings"] as ResourceManagerSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultResourceManagerSettings::class.java, mInstanceCreator).getResourceManagerSettings()
                iEnsure?.ensureNotReachHere("value == null classroom_resource_manager_settings")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_resource_manager_settings")) {
            val jsonStr = mStorage!!.getString("classroom_resource_manager_settings")
            var value = InstanceCache.get(ResourceManagerSettings::class.java, mInstanceCreator).parseFromJson(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_resource_manager_settings"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultResourceManagerSettings::class.java, mInstanceCreator).getResourceManagerSettings()
        if (defaultValue != null) {
            mCachedSettings["classroom_resource_manager_settings"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Uses the same parseFromJson form as classResourceManagerSettings, here on GameSettings, with
     * DefaultGameSettings.getGameSettings() as the fallback.
     */
    override fun classGameSettings(): GameSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1986)
        if (result.isSupported) {
            return result.result as GameSettings?
        }
        if (mCachedSettings.containsKey("classroom_classgame_settings")) {
            var value = mCachedSettings["classroom_classgame_settings"] as GameSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultGameSettings::class.java, mInstanceCreator).getGameSettings()
                iEnsure?.ensureNotReachHere("value == null classroom_classgame_settings")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_classgame_settings")) {
            val jsonStr = mStorage!!.getString("classroom_classgame_settings")
            var value = InstanceCache.get(GameSettings::class.java, mInstanceCreator).parseFromJson(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_classgame_settings"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultGameSettings::class.java, mInstanceCreator).getGameSettings()
        if (defaultValue != null) {
            mCachedSettings["classroom_classgame_settings"] = defaultValue
        }
        return defaultValue
    }

    /**
     * The key "classroom_chatroom_settings" differs from the getter name. ImSettings parses with
     * parseFromJson, and DefaultImSettings.getImSettings() is the fallback.
     */
    override fun classImSettings(): ImSettings? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1987)
        if (result.isSupported) {
            return result.result as ImSettings?
        }
        if (mCachedSettings.containsKey("classroom_chatroom_settings")) {
            var value = mCachedSettings["classroom_chatroom_settings"] as ImSettings?
            if (value == null) {
                value = InstanceCache.get(DefaultImSettings::class.java, mInstanceCreator).getImSettings()
                iEnsure?.ensureNotReachHere("value == null classroom_chatroom_settings")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_chatroom_settings")) {
            val jsonStr = mStorage!!.getString("classroom_chatroom_settings")
            var value = InstanceCache.get(ImSettings::class.java, mInstanceCreator).parseFromJson(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_chatroom_settings"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultImSettings::class.java, mInstanceCreator).getImSettings()
        if (defaultValue != null) {
            mCachedSettings["classroom_chatroom_settings"] = defaultValue
        }
        return defaultValue
    }

    /**
     * ClassroomMediaplayerSetting parses its own stored text with parse, and
     * DefaultClassroomMediaplayerSetting.getClassroomMediaplayerSetting() supplies the fallback.
     */
    override fun classMediaplayerSettings(): ClassroomMediaplayerSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1988)
        if (result.isSupported) {
            return result.result as ClassroomMediaplayerSetting?
        }
        if (mCachedSettings.containsKey("classroom_mediaplayer_settings")) {
            var value = mCachedSettings["classroom_mediaplayer_settings"] as ClassroomMediaplayerSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomMediaplayerSetting::class.java, mInstanceCreator).getClassroomMediaplayerSetting()
                iEnsure?.ensureNotReachHere("value == null classroom_mediaplayer_settings")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_mediaplayer_settings")) {
            val jsonStr = mStorage!!.getString("classroom_mediaplayer_settings")
            var value = InstanceCache.get(ClassroomMediaplayerSetting::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_mediaplayer_settings"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomMediaplayerSetting::class.java, mInstanceCreator).getClassroomMediaplayerSetting()
        if (defaultValue != null) {
            mCachedSettings["classroom_mediaplayer_settings"] = defaultValue
        }
        return defaultValue
    }

    /**
     * ClassroomCardSetting parses the text into CardSetting, and
     * DefaultClassroomCardSetting.getDefault() is the fallback.
     */
    override fun classCardSettings(): CardSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1989)
        if (result.isSupported) {
            return result.result as CardSetting?
        }
        if (mCachedSettings.containsKey("classroom_card_setting")) {
            var value = mCachedSettings["classroom_card_setting"] as CardSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomCardSetting::class.java, mInstanceCreator).getDefault()
                iEnsure?.ensureNotReachHere("value == null classroom_card_setting")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_card_setting")) {
            val jsonStr = mStorage!!.getString("classroom_card_setting")
            var value = InstanceCache.get(ClassroomCardSetting::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_card_setting"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomCardSetting::class.java, mInstanceCreator).getDefault()
        if (defaultValue != null) {
            mCachedSettings["classroom_card_setting"] = defaultValue
        }
        return defaultValue
    }

    /**
     * The key ends in "_Android" with a capital A. Keys are compared as plain strings, so
     * updateSettings must write it with exactly that case.
     */
    override fun getClassroomPlaybackSettings(): PlaybackSetting? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1990)
        if (result.isSupported) {
            return result.result as PlaybackSetting?
        }
        if (mCachedSettings.containsKey("classroom_playback_settings_Android")) {
            var value = mCachedSettings["classroom_playback_settings_Android"] as PlaybackSetting?
            if (value == null) {
                value = InstanceCache.get(DefaultClassroomPlaybackSettings::class.java, mInstanceCreator).getPlaybackSetting()
                iEnsure?.ensureNotReachHere("value == null classroom_playback_settings_Android")
            }
            return value
        } else if (mStorage != null && mStorage!!.contains("classroom_playback_settings_Android")) {
            val jsonStr = mStorage!!.getString("classroom_playback_settings_Android")
            var value = InstanceCache.get(ClassroomPlaybackSettings::class.java, mInstanceCreator).parse(jsonStr)
            if (value != null) {
                mCachedSettings["classroom_playback_settings_Android"] = value
            }
            return value
        }
        var defaultValue = InstanceCache.get(DefaultClassroomPlaybackSettings::class.java, mInstanceCreator).getPlaybackSetting()
        if (defaultValue != null) {
            mCachedSettings["classroom_playback_settings_Android"] = defaultValue
        }
        return defaultValue
    }

    /**
     * Write path for every group. With a non-null list it goes straight to copying; with null it
     * may load data from LocalCache under "classroom_core_settings", depending on the version and
     * migration records. Nothing is written when no data results or when mStorage is null. Each
     * recognised key in the app-settings JSON is copied into mStorage and evicted from
     * mCachedSettings. Then mStorage.apply() is called and the data's token is passed to MetaInfo
     * under the version key.
     */
    override fun updateSettings(list: SettingsData?) {
        // Returns early when PatchProxy handles the call, before any version or storage work.
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 1991).isSupported) {
            return
        }
        // MetaInfo keeps the version, migration and token records, all keyed by
        // key_settings_version.
        val spStorage = MetaInfo.getInstance(GlobalConfig.getContext())
        var data = list
        // Key for this interface's records in MetaInfo; it joins the storage key with the
        // interface's qualified name.
        val key_settings_version = "classroom_core_settings_com.edu.classroom.base.settings.ClassroomCoreSettings"
        // Loading happens only when the caller passes null. Caller-supplied data skips every
        // version and migration check.
        if (data == null) {
            var currentVersion: Int
            // VERSION is a fixed constant of this class; only equality with the saved value
            // matters, not which is larger.
            currentVersion = VERSION
            var savedVersion = spStorage.getSettingsVersion(key_settings_version)
            var intSettingKey = "classroom_core_settings"
            // Stored version differs from this implementation: reload from the shared store
            if (currentVersion != savedVersion) {
                data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData(intSettingKey)
                // When one-SP mode is off, the version is saved even if LocalCache returned
                // nothing. When it is on, the version is saved only if data was loaded, so an
                // empty load is tried again on the next call because the versions still differ.
                try {
                    if (!mExposedManager.isUseOneSpForAppSettings()) {
                        spStorage.setSettingsVersion(key_settings_version, currentVersion)
                    } else if (data != null) {
                        spStorage.setSettingsVersion(key_settings_version, currentVersion)
                    }
                } catch (t: Throwable) {
                    // If isUseOneSpForAppSettings throws, the version is saved only when data was
                    // loaded, and the throwable is reported.
                    if (data != null) {
                        spStorage.setSettingsVersion(key_settings_version, currentVersion)
                    }

                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
            } else {
                // The versions match; MetaInfo decides from both keys whether the local data must
                // still be read.
                if (spStorage.shouldReadLocalCache(key_settings_version, intSettingKey)) {
                    data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData(intSettingKey)
                } else {
                    try {
                        // Otherwise loading happens only when mExposedManager.isUseOneSpForAppSettings() holds and
                        // spStorage.e is false for the version key. spStorage.d is then called on
                        // that key.
                        if (data == null && mExposedManager.isUseOneSpForAppSettings()) {
                            // One-time migration: data is loaded and the migrated mark is set, so
                            // later calls with matching versions skip this load.
                            if (!spStorage.isOneSpMigrated(key_settings_version)) {
                                data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData(intSettingKey)
                                spStorage.markOneSpMigrated(key_settings_version)
                            }
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        // Also the exit when the caller passed null and no branch above loaded anything. Returning
        // here skips apply() and the token record.
        if (data == null || mStorage == null) {
            return
        }
        // Keys are copied one at a time. A key absent from json leaves its stored text and cache
        // entry untouched, so a partial update keeps the other groups. Example: json holding only
        // "classroom_room_setting" rewrites that key and evicts it; roomSettings() then misses the
        // cache and parses the new text from mStorage.
        var json = data.getAppSettings()
        var key: String
        var json_str: String

        // A null JSON skips all key writes, but mStorage!!.apply() and the version record below still
        // run.
        if (json != null) {
            // Each value is written as the string optString returns, which is the text the
            // matching getter later reads with getString and parses.
            if (json.has("classroom_rtc_settings")) {
                key = "classroom_rtc_settings"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                // Eviction is what makes the new text visible, because a getter never reads
                // mStorage while its key is cached.
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_ttplayer_setting")) {
                key = "classroom_ttplayer_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_board_setting")) {
                key = "classroom_board_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_class_video_setting")) {
                key = "classroom_class_video_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_wschannel_setting")) {
                key = "classroom_wschannel_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_room_setting")) {
                key = "classroom_room_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            // Written with putBoolean and read back by isUseHardCode through getBoolean. There is
            // no cache entry to evict for this key.
            if (json.has("user_hardcode")) {
                key = "user_hardcode"
                var int_v = json.optBoolean(key)
                mStorage!!.putBoolean(key, int_v)
            }

            if (json.has("classroom_devicedetect_setting")) {
                key = "classroom_devicedetect_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_courseware_setting")) {
                key = "classroom_courseware_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_resource_manager_settings")) {
                key = "classroom_resource_manager_settings"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_classgame_settings")) {
                key = "classroom_classgame_settings"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_chatroom_settings")) {
                key = "classroom_chatroom_settings"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_mediaplayer_settings")) {
                key = "classroom_mediaplayer_settings"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_card_setting")) {
                key = "classroom_card_setting"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }

            if (json.has("classroom_playback_settings_Android")) {
                key = "classroom_playback_settings_Android"
                json_str = json.optString(key)
                mStorage!!.putString(key, json_str)
                mCachedSettings.remove(key)
            }
        }

        // Called once after all puts rather than once per key.
        mStorage!!.apply()
        // Uses the same key_settings_version as the version and migration records.
        spStorage.setToken(key_settings_version, data.getToken())
    }

    // Creates the settings model instances for the requested class
    private val mInstanceCreator : InstanceCreator = object : InstanceCreator {
        // Separate from the companion's changeQuickRedirect; it is passed to PatchProxy only for
        // create calls.
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Compares type by equality against each known class and returns a new no-argument
        // instance. Fourteen pairs are listed, one default class and one parser class for each
        // model getter. A class that a getter passes to InstanceCache.get needs a branch here, or
        // the creator returns null for it.
        override fun <T : Any?> create(type: Class<T>?): T? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 1992)
            if (result.isSupported) {
                return result.result as T
            }
            // The unchecked cast to T holds only because each branch builds exactly the class it
            // compared against.
            if (type == DefaultClassroomRTCSettings::class.java) {
                return DefaultClassroomRTCSettings() as T
            }
            if (type == ClassroomRTCSettings::class.java) {
                return ClassroomRTCSettings() as T
            }

            if (type == DefaultClassroomTTPlayerSettings::class.java) {
                return DefaultClassroomTTPlayerSettings() as T
            }
            if (type == ClassroomTTPlayerSettings::class.java) {
                return ClassroomTTPlayerSettings() as T
            }

            if (type == DefaultClassroomBoardSettings::class.java) {
                return DefaultClassroomBoardSettings() as T
            }
            if (type == ClassroomBoardSettings::class.java) {
                return ClassroomBoardSettings() as T
            }

            if (type == DefaultClassroomClassVideoSettings::class.java) {
                return DefaultClassroomClassVideoSettings() as T
            }
            if (type == ClassroomClassVideoSettings::class.java) {
                return ClassroomClassVideoSettings() as T
            }

            if (type == DefaultClassroomChannelSettings::class.java) {
                return DefaultClassroomChannelSettings() as T
            }
            if (type == ClassroomChannelSettings::class.java) {
                return ClassroomChannelSettings() as T
            }

            if (type == DefaultClassroomRoomSettings::class.java) {
                return DefaultClassroomRoomSettings() as T
            }
            if (type == ClassroomRoomSettings::class.java) {
                return ClassroomRoomSettings() as T
            }

            if (type == DefaultClassroomDetectSetting::class.java) {
                return DefaultClassroomDetectSetting() as T
            }
            if (type == ClassroomDetectSetting::class.java) {
                return ClassroomDetectSetting() as T
            }

            if (type == DefaultClassroomCoursewareSettings::class.java) {
                return DefaultClassroomCoursewareSettings() as T
            }
            if (type == ClassroomCoursewareSettings::class.java) {
                return ClassroomCoursewareSettings() as T
            }

            if (type == DefaultResourceManagerSettings::class.java) {
                return DefaultResourceManagerSettings() as T
            }
            if (type == ResourceManagerSettings::class.java) {
                return ResourceManagerSettings() as T
            }

            if (type == DefaultGameSettings::class.java) {
                return DefaultGameSettings() as T
            }
            if (type == GameSettings::class.java) {
                return GameSettings() as T
            }

            if (type == DefaultImSettings::class.java) {
                return DefaultImSettings() as T
            }
            if (type == ImSettings::class.java) {
                return ImSettings() as T
            }

            if (type == DefaultClassroomMediaplayerSetting::class.java) {
                return DefaultClassroomMediaplayerSetting() as T
            }
            if (type == ClassroomMediaplayerSetting::class.java) {
                return ClassroomMediaplayerSetting() as T
            }

            if (type == DefaultClassroomCardSetting::class.java) {
                return DefaultClassroomCardSetting() as T
            }
            if (type == ClassroomCardSetting::class.java) {
                return ClassroomCardSetting() as T
            }

            if (type == DefaultClassroomPlaybackSettings::class.java) {
                return DefaultClassroomPlaybackSettings() as T
            }
            if (type == ClassroomPlaybackSettings::class.java) {
                return ClassroomPlaybackSettings() as T
            }


            // Reached for an unlisted class or a null type.
            return null
        }
    }

    companion object {
        /**
         * Compared for equality with the saved version in updateSettings; when they differ,
         * settings data is reloaded from LocalCache.
         */
        private const val VERSION = -1734277164

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON = Gson()
    }
}
