package com.edu.classroom.base.settings

class ClassVideoSetting {
    var openPreload = true
    /**
     * 50 * 1024 * 1024 = 52,428,800 holds only without parsed JSON; a parsed object lacking the
     * key yields 5,242,880.
     */
    var maxPreloadSize = 50 * 1024 * 1024
    var maxLruSize = 500 * 1024 * 1024

    /** The video data loader's cache limit (its LRU size). */
    fun dataLoaderMaxCacheSize(): Int = maxLruSize
}
