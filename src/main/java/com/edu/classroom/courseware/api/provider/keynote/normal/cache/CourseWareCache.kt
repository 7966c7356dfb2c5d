package com.edu.classroom.courseware.api.provider.keynote.normal.cache

import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import edu.drariza.page.Courseware
import java.util.concurrent.ConcurrentHashMap

/**
 * Courseware kept in memory: the one of the current room (cache/get) and those fetched ahead by
 * the preload (cacheCourseWares), by courseware id.
 */
object CourseWareCache {
    @Volatile
    private var current: Courseware? = null

    private val preloaded = ConcurrentHashMap<String, Courseware>()

    fun cache(courseware: Courseware?) {
        current = courseware
        courseware?.courseware_id?.takeIf { it.isNotEmpty() }?.let { preloaded[it] = courseware }
    }

    fun get(): Courseware? = current

    fun getCourseware(): Courseware? = current

    fun cacheCourseWares(list: List<Courseware>?) {
        list?.forEach { courseware ->
            courseware.courseware_id?.takeIf { it.isNotEmpty() }?.let { preloaded[it] = courseware }
        }
    }

    fun getCourseware(coursewareId: String): Courseware? = preloaded[coursewareId]

    /**
     * A page is cached when the current courseware (or a preloaded one with its id) lists it.
     */
    fun has(keynotePage: KeynotePage): Boolean {
        val courseware = keynotePage.courseWareId?.let { preloaded[it] } ?: current ?: return false
        return courseware.page_list.any { it.page_id == keynotePage.pageId }
    }

    fun clear() {
        current = null
        preloaded.clear()
    }
}
