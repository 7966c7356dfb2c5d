/*
 * Gson maps html_path and prefix_list into this item, which is compared, hashed and printed by
 * both fields.
 */
package com.edu.classroom.base.settings

import com.google.gson.annotations.SerializedName

class KeynoteGeckoItem {
    @SerializedName("html_path")
    var htmlPath: String? = null
        private set

    @SerializedName("prefix_list")
    var urlPrefixList: List<String>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is KeynoteGeckoItem && htmlPath == other.htmlPath && urlPrefixList == other.urlPrefixList
    }

    override fun hashCode(): Int {
        // Example: with htmlPath null and a list hashing to 7, the result is 0 * 31 + 7 = 7, so
        // equal items hash alike.
        return (htmlPath?.hashCode() ?: 0) * 31 + (urlPrefixList?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "KeynoteGeckoItem(htmlPath=$htmlPath, urlPrefixList=$urlPrefixList)"
    }
}
