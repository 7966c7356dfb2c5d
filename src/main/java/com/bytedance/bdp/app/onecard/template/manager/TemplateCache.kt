/*
 * Wraps an Android LruCache that holds at most cacheSize entries, two by default, with each entry
 * counting as one. get returns the stored bundle, or null on a miss.
 */
package com.bytedance.bdp.app.onecard.template.manager

import android.annotation.SuppressLint
import android.util.LruCache
import com.bytedance.bdp.app.onecard.template2.TemplateBundle

/**
 * 简易 LRU 缓存模板缓存
 */
@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
class TemplateCache(private val cacheSize: Int = 2) {
    private var cache: LruCache<String, TemplateBundle>

    init {
        cache = LruCache(cacheSize)
    }

    /**
     * 取出
     */
    operator fun get(cacheKey: String): TemplateBundle? {
        return cache[cacheKey]
    }
}
