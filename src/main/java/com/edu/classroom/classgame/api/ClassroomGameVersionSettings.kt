/*
 * Game version settings that Gson fills from four string keys: app id, version, load type and
 * default web version. It is nested in ClassroomGameInfo under "game_version_settings", so its
 * equals and hashCode feed into that class's own. Each method defers to PatchProxy when it reports
 * support; otherwise it works over all four nullable fields.
 */
package com.edu.classroom.classgame.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassroomGameVersionSettings {
    @SerializedName("app_id")
    private var appId: String? = null

    @SerializedName("version")
    private var version: String? = null

    @SerializedName("load_type")
    private var loadType: String? = null

    @SerializedName("default_web_version")
    private var defaultWebVersion: String? = null

    /**
     * Any field that differs, including null against non-null, makes the objects unequal; two null
     * values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3748)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ClassroomGameVersionSettings) return false

        if (appId != other.appId) return false
        if (version != other.version) return false
        if (loadType != other.loadType) return false
        if (defaultWebVersion != other.defaultWebVersion) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3747)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Folds the four fields in declaration order with multiplier 31; null counts as 0.
        // Example: all four null gives 0.
        var result = appId?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (loadType?.hashCode() ?: 0)
        result = 31 * result + (defaultWebVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3746)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // loadType and defaultWebVersion print under their JSON key names, not their property
        // names.
        return "ClassroomGameVersionSettings(appId=$appId, version=$version, load_type=$loadType, default_web_version=$defaultWebVersion)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
