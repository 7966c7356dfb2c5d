/*
 * Fetches package metadata from the server at baseUrl. It builds a GET URL with query parameters,
 * calls the host network service, reads the body and parses the JSON into MetaFetchInfo. isCard
 * picks the card endpoint or the group endpoint. Network failures, unsuccessful responses, a
 * missing body, a nonzero code or a missing required field all end in null. baseUrl is read each
 * time a URL is built, so changing it affects later fetches.
 */
package com.bytedance.bdp.app.onecard.meta

import android.content.Context
import android.net.Uri

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.network.BdpAppNetService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.IOUtils
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService

import java.io.IOException

import org.json.JSONObject

open class MetaTemplateProvider(
    var baseUrl: String
) {

    companion object {
        private const val TAG = "MetaTemplateProvider"
    }

    open fun fetchMetaInfo(
        context: Context,
        groupId: String,
        isCard: Boolean?,
        params: ProviderParams?
    ): MetaFetchInfo? {
        // A null isCard takes the group path.
        val metaFetchInfo = if (isCard == true) {
            fetchCardMeta(context, groupId, params)
        } else {
            fetchGroupMeta(context, groupId, params)
        }
        if (metaFetchInfo == null) {
            BdpLogger.w(TAG, "metaFetchInfo is null")
        }
        return metaFetchInfo
    }

    fun fetchGroupMeta(
        context: Context,
        groupId: String,
        params: ProviderParams?
    ): MetaFetchInfo? {
        val url = buildGroupUrl(groupId, params)
        val response = try {
            BdpManager.getInst().getService(BdpAppNetService::class.java)
                .get(context, url, mutableMapOf())
        } catch (e: Throwable) {
            BdpLogger.e(TAG, e.message)
            null
        } ?: return null
        if (!response.isSuccessful) {
            return null
        }
        val body = response.body ?: return null

        return try {
            val content = IOUtils.fromInputStream(body)
            parseGroupMeta(content)
        } catch (e: Exception) {
            null
        }
    }

    fun fetchCardMeta(
        context: Context,
        cardId: String,
        params: ProviderParams?
    ): MetaFetchInfo? {
        val url = buildCardUrl(cardId, params)
        val response = try {
            BdpManager.getInst().getService(BdpAppNetService::class.java)
                .get(context, url, mutableMapOf())
        } catch (e: IOException) {
            BdpLogger.e(TAG, e.message)
            null
        } ?: return null
        if (!response.isSuccessful) {
            return null
        }
        val body = response.body ?: return null

        // JSONException from missing required fields in parseCardMeta is caught here and becomes
        // null.
        return try {
            val content = IOUtils.fromInputStream(body)
            parseCardMeta(content, cardId)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseGroupMeta(json: String?): MetaFetchInfo? {
        if (json == null) return null
        val root = JSONObject(json)
        // getInt throws if "code" is absent, and the caller's catch turns that into null.
        val code = root.getInt("code")
        if (code != 0) return null

        val data = root.getJSONObject("data")
        val pkgPathsArr = data.getJSONArray("pkg_paths")
        // optString gives an empty string, not null, when the field is absent.
        val verifyUrl = data.optString("verify_url")
        // Any positive value counts as true, and an absent field counts as false.
        val innerDeveloper = data.optInt("inner_developer", 0) > 0

        val pkgPaths = mutableListOf<String>()
        for (i in 0 until pkgPathsArr.length()) {
            pkgPaths.add(pkgPathsArr.getString(i))
        }

        val pkgMd5 = data.getString("pkg_md5")
        return MetaFetchInfo(pkgPaths, pkgMd5).apply {
            this.verifyUrl = verifyUrl
            this.innerDeveloper = innerDeveloper
        }
    }

    private fun parseCardMeta(json: String?, cardId: String): MetaFetchInfo? {
        if (json == null) return null
        val root = JSONObject(json)
        val code = root.getInt("code")
        if (code != 0) return null

        val data = root.getJSONObject("data")
        val cardInfo = data.getJSONObject("card_info")
        val verifyUrl = data.optString("verify_url")
        // The card entry is looked up by the requested id, so a response keyed differently fails.
        // verify_url comes from the data level, but inner_developer comes from the card entry.
        val card = cardInfo.getJSONObject(cardId)
        val innerDeveloper = card.optInt("inner_developer", 0) > 0

        val pkgPathsArr = card.getJSONArray("pkg_paths")
        val pkgPaths = mutableListOf<String>()
        for (i in 0 until pkgPathsArr.length()) {
            pkgPaths.add(pkgPathsArr.getString(i))
        }

        val pkgMd5 = card.getString("pkg_md5")
        return MetaFetchInfo(pkgPaths, pkgMd5).apply {
            this.verifyUrl = verifyUrl
            this.innerDeveloper = innerDeveloper
        }
    }

    private fun buildGroupUrl(
        groupId: String,
        params: ProviderParams?
    ): String {
        val pubStage = params?.pubStage
        val developerId = params?.developerId
        val url = baseUrl.plus("/api/card/group_meta")
        // Every field becomes its own query parameter. For example, groupId "g1" with pubStage
        // "online" gives groupid=g1&version=online plus the common fields.
        val requestInfo = JSONObject().apply {
            put("groupid", groupId)
            pubStage?.let { put("version", it) }
            developerId?.let { put("developer_id", it) }
            // The common fields are added last, so extraParams can overwrite groupid or version.
            addCommonParams(this, params)
        }
        val paramMap = toParamMap(requestInfo)
        return Uri.parse(url).buildUpon().apply {
            for ((key, value) in paramMap) {
                appendQueryParameter(key, value)
            }
        }.toString()
    }

    private fun buildCardUrl(
        cardId: String,
        params: ProviderParams?
    ): String {
        val pubStage = params?.pubStage
        val developerId = params?.developerId
        val url = baseUrl.plus("/api/card/card_meta")

        // The card request sends a single card_info parameter holding JSON such as
        // {"c1":{"version":"online","os":"android",...}}.
        val cardInfo = JSONObject().apply {
            pubStage?.let { put("version", it) }
            developerId?.let { put("developer_id", it) }
            addCommonParams(this, params)
        }
        val cardInfoObj = JSONObject().apply {
            put(cardId, cardInfo)
        }

        val paramMap = mapOf(
            "card_info" to cardInfoObj.toString()
        )
        return Uri.parse(url).buildUpon().apply {
            for ((key, value) in paramMap) {
                appendQueryParameter(key, value)
            }
        }.toString()
    }

    private fun addCommonParams(obj: JSONObject, params: ProviderParams?) {
        obj.put("onecard_sdk_version", "1.0.0")
        obj.put("os", "android")
        params?.aid?.let { obj.put("aid", it) }
        params?.appVersion?.let { obj.put("app_version", it) }

        val hostInfo = BdpManager.getInst().getService(BdpInfoService::class.java).hostInfo
        // With org.json, putting a null value removes the key instead of storing null.
        obj.put("device_id", hostInfo.deviceId)

        // Extra entries come last and replace any same-named field set above, such as os.
        params?.extraParams?.forEach { (key, value) ->
            obj.put(key, value)
        }
    }

    /**
     * The parameter order follows the JSONObject key iteration, not the order of insertion.
     */
    private fun toParamMap(obj: JSONObject): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = obj.getString(key)
        }
        return map
    }
}
