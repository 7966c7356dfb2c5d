package com.bytedance.bdp.app.onecard.template2

import com.bytedance.bdp.app.onecard.meta.ArchiveUtils
import org.json.JSONObject
import java.io.InputStream

/**
 * A template group's config.json: the group's version and the config of each card, by card id.
 *
 * ```
 * {"version": "1", "cards": [{"id": "c1", "version": "1", "path": "c1/template.js",
 *   "desc": "...", "fetch_res": false, "res_prefix": ["..."], "extra": {}}]}
 * ```
 */
class GroupConfig(
    val version: String?,
    val cardConfigs: Map<String, CardConfig>?
) {
    companion object {
        /**
         * Null when the stream cannot be read or is not such a JSON object; cards without an id
         * or a path are skipped.
         */
        fun parse(input: InputStream): GroupConfig? {
            return try {
                val json = JSONObject(String(ArchiveUtils.readBytes(input) ?: return null, Charsets.UTF_8))
                val cards = LinkedHashMap<String, CardConfig>()
                val array = json.optJSONArray("cards")
                for (i in 0 until (array?.length() ?: 0)) {
                    val card = array!!.optJSONObject(i) ?: continue
                    val id = card.optString("id")
                    val path = card.optString("path")
                    if (id.isEmpty() || path.isEmpty()) continue
                    val prefixes = card.optJSONArray("res_prefix")?.let { p -> (0 until p.length()).map { p.optString(it) } }
                    cards[id] = CardConfig(
                        version = card.optString("version"),
                        id = id,
                        path = path,
                        desc = card.optString("desc", null),
                        fetchRes = card.optBoolean("fetch_res"),
                        resPrefix = prefixes,
                        extra = card.optJSONObject("extra")
                    )
                }
                GroupConfig(json.optString("version", null), cards)
            } catch (e: Exception) {
                null
            } finally {
                try { input.close() } catch (e: Exception) { }
            }
        }
    }

    override fun toString(): String = "GroupConfig(version=$version, cards=${cardConfigs?.keys})"
}
