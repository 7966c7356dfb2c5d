package com.bytedance.bdp.app.onecard.meta

/**
 * Maps an archive entry path to the path used when extracting it.
 */
interface EntryPathMapper {
    /**
     * Returns the path of the entry relative to the extraction directory.
     */
    fun mapPath(path: String): String
}
