/*
 * Keeps the fluent-mode switch and a hint-shown flag per user and device in the "npy_classroom"
 * SharedPreferences. Both keys are built lazily from ClassroomConfig's userId and device id and
 * then cached, and the switch is cached in memory after its first read or set. clear() drops these
 * caches, so the next call rebuilds keys from the current account and rereads preferences. Most
 * methods check PatchProxy first and return its result when it reports support.
 */
package com.edu.room.base.anim

import android.content.Context
import android.content.SharedPreferences
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.UserPerformanceMode

object FluentModeStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Never assigned in this object, so getPreferences falls through to getSharedPreferences on
     * every call.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Null until the first read or set. After that this value is returned without reading
     * preferences again until clear().
     */
    private var fluentModeState: UserPerformanceMode? = null
    /**
     * Cached hint key, userId_deviceId; empty means not built yet.
     */
    private var roomKey: String = ""
    /**
     * Cached state key, userId_deviceId_state; empty means not built yet.
     */
    private var stateKey: String = ""

    fun getPreferences(context: Context): SharedPreferences {
        val proxy = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 16533)
        if (proxy.isSupported) {
            return proxy.result as SharedPreferences
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return preferences ?: context.getSharedPreferences("npy_classroom", 0)
    }

    fun isFluentModeOn(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16534)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (fluentModeState != null) {
            return fluentModeState == UserPerformanceMode.UserPerformanceModeSmooth
        }
        // On a cache miss a missing key reads as false, so the mode starts as Normal and that
        // result is cached.
        fluentModeState = if (getPreferences(ClassroomConfig.get().context).getBoolean(getStateKey(),
                        false)) UserPerformanceMode.UserPerformanceModeSmooth else UserPerformanceMode.UserPerformanceModeNormal
        return fluentModeState == UserPerformanceMode.UserPerformanceModeSmooth
    }

    fun setFluentModeOn(isOn: Boolean) {
        // The Boolean goes to the proxy as byte 1 or 0.
        val proxy = PatchProxy.proxy(arrayOf<Any>(if (isOn) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 16535)
        if (proxy.isSupported) {
            return
        }
        // The cache is set before the write; apply() persists asynchronously, but isFluentModeOn
        // sees the new value at once from the cache.
        fluentModeState = if (isOn) UserPerformanceMode.UserPerformanceModeSmooth else UserPerformanceMode.UserPerformanceModeNormal
        getPreferences(ClassroomConfig.get().context).edit().putBoolean(getStateKey(), isOn).apply()
    }

    private fun getStateKey(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16536)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        if (stateKey.isEmpty()) {
            // For userId u1 and device d9 the key is u1_d9_state.
            stateKey = "${ClassroomConfig.get().accountInfo.userId.invoke()}_${ClassroomConfig.get().appProperty.deviceIdProvider.invoke()}_state"
        }
        return stateKey
    }

    fun isHintShown(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16537)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return getPreferences(ClassroomConfig.get().context).getBoolean(getHintKey(), false)
    }

    /** Whether the fluent-mode dialog (the hint) was shown to this user on this device. */
    fun hasShowedFluentModeDialog(): Boolean = isHintShown()

    fun markHintShown() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16538)
        if (proxy.isSupported) {
            return
        }
        getPreferences(ClassroomConfig.get().context).edit().putBoolean(getHintKey(), true).apply()
    }

    private fun getHintKey(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16539)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        if (roomKey.isEmpty()) {
            // Same prefix as the state key without the _state suffix, for example u1_d9, so the
            // two flags use different keys.
            roomKey = "${ClassroomConfig.get().accountInfo.userId.invoke()}_${ClassroomConfig.get().appProperty.deviceIdProvider.invoke()}"
        }
        return roomKey
    }

    fun clear() {
        // Only memory caches are reset; stored preferences stay, and no PatchProxy check is made
        // here.
        fluentModeState = null
        roomKey = ""
        stateKey = ""
    }
}
