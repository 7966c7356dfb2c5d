/*
 * Gson maps the config key to a map of names to KeynoteGeckoItem; equality, hashing and printing
 * depend on that map alone.
 */
package com.edu.classroom.base.settings

import com.google.gson.annotations.SerializedName

class KeynoteGeckoConfig {
    @SerializedName("config")
    var config: HashMap<String, KeynoteGeckoItem>? = null
        /**
         * Only this class or Gson's reflection can set it; it stays null when the key is absent.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is KeynoteGeckoConfig && config == other.config
    }

    override fun hashCode(): Int {
        // A null map hashes to 0, consistent with equals treating two null maps as equal.
        return config?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "KeynoteGeckoConfig(config=$config)"
    }
}
