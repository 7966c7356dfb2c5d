package com.bytedance.ies.xelement.localize

/**
 * Gives a picker the texts it shows (button labels and the like), by key.
 */
interface LocalizeAdapter {
    fun localize(): MutableMap<String, String>
}
