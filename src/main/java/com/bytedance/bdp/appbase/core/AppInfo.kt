/*
 * Exposes an app's launch properties read from two optional sources that can be reassigned at any
 * time: a cached MetaInfo and a parsed SchemaInfo. Every property is a getter evaluated on each
 * access, so it reflects whichever sources are currently set. MetaInfo supplies identity and
 * display fields, while the schema supplies launch context such as scene, location and custom
 * fields. Most getters fall back to an empty string, zero or false when their source is null. Only
 * uniqueId is computed once and then kept.
 */
package com.bytedance.bdp.appbase.core

import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.bdpbase.schema.SchemaInfo

class AppInfo() {

    companion object {
        const val TAG: String = "AppInfo"
    }

    var metaInfo: MetaInfo? = null
    var schemeInfo: SchemaInfo? = null

    /**
     * Kotlin's lazy calls the generator only on the first read, so uniqueId stays the same for
     * this instance after that.
     */
    private val uniqueIdLazy = lazy(UniqueIdGenerator)
    val uniqueId: String get() = uniqueIdLazy.value

    val version: String
        get() = metaInfo?.version ?: ""

    val versionType: SchemaInfo.VersionType
        get() = schemeInfo?.versionType ?: SchemaInfo.VersionType.current

    val versionCode: Long
        get() = metaInfo?.versionCode ?: 0L

    val token: String?
        get() = schemeInfo?.token

    /**
     * A null or empty meta icon falls back to the schema's "icon" custom field, and to an empty
     * string if that field is absent.
     */
    val icon: String
        get() = metaInfo?.icon.orEmpty().ifEmpty { schemeInfo?.getCustomField("icon").orEmpty() }

    /**
     * Without this annotation, Kotlin would name the Java getter isOpenLocation() because the
     * property name begins with "is".
     */
    @get:JvmName("getIsOpenLocation")
    val isOpenLocation: Int
        get() = metaInfo?.isOpenLocation ?: 0

    val appName: String
        get() = metaInfo?.appName ?: ""

    val ttId: String
        get() = metaInfo?.ttId ?: ""

    // The meta info type takes precedence over the schema's tech type
    val type: Int
        get() = metaInfo?.type ?: schemeInfo?.techType ?: 0

    /**
     * Decimal text of type: for example, 2 becomes "2", and the result is "0" when both sources
     * are null.
     */
    val techType: String
        get() = type.toString()

    val domains: String
        get() = metaInfo?.domains ?: ""

    val launchFrom: String
        get() = schemeInfo?.launchFrom ?: ""

    val shareTicket: String?
        get() = schemeInfo?.getCustomField("shareTicket")

    val launchType: String
        get() = schemeInfo?.getCustomField("launchType") ?: ""

    val scene: String
        get() = schemeInfo?.scene ?: ""

    val subScene: String?
        get() = schemeInfo?.getCustomField("sub_scene")

    val isLandScape: Boolean
        get() = metaInfo?.isLandScape ?: false

    val state: Int
        get() = metaInfo?.state!!

    val versionState: Int
        get() = metaInfo?.versionState ?: 0

    val bdpLog: String
        get() = schemeInfo?.getCustomField("bdp_log") ?: ""

    val location: String
        get() = schemeInfo?.location ?: ""

    val isNotRecordRecentUseApps: Boolean
        get() = notRecordRecentUseApps

    private var notRecordRecentUseApps = false

    val minJssdk: String?
        get() = metaInfo?.minJssdk

    val shareLevel: Int
        get() = metaInfo?.shareLevel ?: 0

    val isLocalTest: Boolean
        get() = schemeInfo?.isLocalTest() ?: false

    val isAudit: Boolean
        get() = schemeInfo?.isAudit() ?: false

    val innertype: Int
        get() = metaInfo?.innertype ?: 0

    /**
     * Unlike innertype, this does not use a 0 default: a missing MetaInfo compares null with 1 and
     * gives false.
     */
    val isInnerApp: Boolean
        get() = metaInfo?.innertype == 1

    val authPass: Int
        get() = metaInfo?.authPass ?: 0

    val getFromType: Int
        get() = metaInfo?.getFromType ?: 0

    val loadingBg: String
        get() = metaInfo?.loadingBg ?: ""

    val extJson: String?
        get() = metaInfo?.mExtJson

    val extraJson: String?
        get() = schemeInfo?.getCustomField("extra")

    val privacyPolicyUrl: String?
        get() = metaInfo?.getPrivacyPolicyUrl()

    val appId: String?
        get() = schemeInfo?.appId

    val isGame: Boolean
        get() = schemeInfo?.host == SchemaInfo.Host.MICROGAME
}
