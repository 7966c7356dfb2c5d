/*
 * Classifies schema strings and SchemaInfo objects into result enums. It checks whether a string
 * parses as a Uri and whether the trailing bdpsum matches a digest recomputed from the rest of the
 * schema. It also reports whether launch_from, ttid and location appear in the custom fields, in
 * bdpLog, in both or in neither, and whether a scene is set. Null or empty input yields NONE or
 * NEITHER rather than an exception.
 */
package com.bytedance.bdp.bdpbase.schema

import android.net.Uri
import android.text.TextUtils
import com.bytedance.bdp.bdpbase.util.CharacterUtils
import org.json.JSONObject

object SchemaChecker {

    /**
     * 尝试把 schema 解析为 Uri，若抛出异常，则说明 schema 包含特殊字符导致无法使用 Uri 去解析，isNormalUri 为 false。
     */
    fun isNormalUri(uri: String): Boolean {
        return try {
            val parasedUri = Uri.parse(uri)
            // Reading the query names forces the query to be parsed, and that throws for opaque or
            // malformed URIs.
            parasedUri.queryParameterNames
            true
        } catch (ignore: Exception) {
            false
        }
    }

    /**
     * bdpsum 计算并比较
     */
    fun checkBdpSum(schemaInfo: SchemaInfo?): SchemaInfo.BdpsumCheckResult {
        return if (schemaInfo != null) {
            // Rebuilds the schema string with toSchema and reuses the string check.
            checkBdpSum(schemaInfo.toSchema()) ?: SchemaInfo.BdpsumCheckResult.NONE
        } else SchemaInfo.BdpsumCheckResult.NONE
    }

    fun checkBdpSum(schema: String?): SchemaInfo.BdpsumCheckResult {
        if (TextUtils.isEmpty(schema)) {
            return SchemaInfo.BdpsumCheckResult.NONE
        }
        val splits = schema!!.split("&bdpsum=").toTypedArray()
        if (splits.size < 2) {
            return SchemaInfo.BdpsumCheckResult.NONE
        }
        val currSchemaBdpSum = splits[1]
        val genSchemaBdpSum = genBdpSum(splits[0])
        return when {
            // An empty sum counts as absent, while a digest that cannot be generated counts as a
            // mismatch.
            TextUtils.isEmpty(currSchemaBdpSum) -> SchemaInfo.BdpsumCheckResult.NONE
            TextUtils.isEmpty(genSchemaBdpSum) -> SchemaInfo.BdpsumCheckResult.ERROR
            currSchemaBdpSum == genSchemaBdpSum -> SchemaInfo.BdpsumCheckResult.NORMAL
            else -> SchemaInfo.BdpsumCheckResult.ERROR
        }
    }

    internal fun genBdpSum(schemaOriStr: String): String {
        if (TextUtils.isEmpty(schemaOriStr)) {
            return ""
        }
        var schemaRealStr = schemaOriStr
        if (!schemaOriStr.contains("://")) {
            // do nothing
        } else {
            // Only the text between the first "://" and any later one is signed, so the scheme
            // prefix does not affect the digest.
            val splits1 = schemaOriStr.split("://").toTypedArray()
            schemaRealStr = if (splits1.size < 2) {
                return ""
            } else {
                splits1[1]
            }
        }
        // Fewer than 10 characters leaves no room for the insertion point, so the result is empty
        // and checkBdpSum reports ERROR.
        if (schemaRealStr.length < 10) {
            return ""
        }
        // A fixed literal is inserted after the tenth character before hashing, so "abcdefghijKL"
        // hashes as "abcdefghij" + literal + "KL".
        val rawSign = schemaRealStr.substring(0, 10) + "bytetimordance" + schemaRealStr.substring(10)
        val signMd5 = CharacterUtils.md5Hex(rawSign)
        return if (TextUtils.isEmpty(signMd5)) {
            ""
        } else signMd5.substring(2, 6) + signMd5.substring(20, 23)
    }

    fun checkLaunchFrom(schemaInfo: SchemaInfo?): SchemaInfo.LaunchFromCheckResult {
        if (schemaInfo == null) {
            return SchemaInfo.LaunchFromCheckResult.NEITHER
        }
        val hadCustomLaunchFrom = !TextUtils.isEmpty(schemaInfo.getCustomField("launch_from"))
        val bdpLog: JSONObject? = schemaInfo.bdpLog
        // A null bdpLog or a missing key both yield an empty or null string, which counts as
        // absent.
        val hadLogLaunchFrom = !TextUtils.isEmpty(bdpLog?.optString("launch_from"))
        // INNER means the value is only in bdpLog and OUTER means it is only in the custom fields.
        return if (hadLogLaunchFrom && hadCustomLaunchFrom) {
            SchemaInfo.LaunchFromCheckResult.BOTH
        } else if (hadLogLaunchFrom) {
            SchemaInfo.LaunchFromCheckResult.INNER
        } else if (hadCustomLaunchFrom) {
            SchemaInfo.LaunchFromCheckResult.OUTER
        } else {
            SchemaInfo.LaunchFromCheckResult.NEITHER
        }
    }

    /**
     * Uses the same classification as checkLaunchFrom, applied to the ttid key.
     */
    fun checkTTid(schemaInfo: SchemaInfo?): SchemaInfo.TTidCheckResult {
        if (schemaInfo == null) {
            return SchemaInfo.TTidCheckResult.NEITHER
        }
        val hadCustomTTid = !TextUtils.isEmpty(schemaInfo.getCustomField("ttid"))
        val bdpLog: JSONObject? = schemaInfo.bdpLog
        val hadLogTTid = !TextUtils.isEmpty(bdpLog?.optString("ttid"))
        return if (hadLogTTid && hadCustomTTid) {
            SchemaInfo.TTidCheckResult.BOTH
        } else if (hadLogTTid) {
            SchemaInfo.TTidCheckResult.INNER
        } else if (hadCustomTTid) {
            SchemaInfo.TTidCheckResult.OUTER
        } else {
            SchemaInfo.TTidCheckResult.NEITHER
        }
    }

    /**
     * Uses the same classification as checkLaunchFrom, applied to the location key.
     */
    fun checkLocation(schemaInfo: SchemaInfo?): SchemaInfo.LocationCheckResult {
        if (schemaInfo == null) {
            return SchemaInfo.LocationCheckResult.NEITHER
        }
        val hadCustomLocation = !TextUtils.isEmpty(schemaInfo.getCustomField("location"))
        val bdpLog: JSONObject? = schemaInfo.bdpLog
        val hadLogLocation = !TextUtils.isEmpty(bdpLog?.optString("location"))
        return if (hadLogLocation && hadCustomLocation) {
            SchemaInfo.LocationCheckResult.BOTH
        } else if (hadLogLocation) {
            SchemaInfo.LocationCheckResult.INNER
        } else if (hadCustomLocation) {
            SchemaInfo.LocationCheckResult.OUTER
        } else {
            SchemaInfo.LocationCheckResult.NEITHER
        }
    }

    fun checkScene(schemaInfo: SchemaInfo?): SchemaInfo.SceneCheckResult {
        if (schemaInfo == null) {
            return SchemaInfo.SceneCheckResult.NONE
        }
        val scene = schemaInfo.scene
        return when {
            TextUtils.isEmpty(scene) -> SchemaInfo.SceneCheckResult.NONE
            // Only the exact string "0" is DEFAULT. Any other non-empty value, including
            // whitespace, is NORMAL.
            scene == "0" -> SchemaInfo.SceneCheckResult.DEFAULT
            else -> SchemaInfo.SceneCheckResult.NORMAL
        }
    }
}
