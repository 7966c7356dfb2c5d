/*
 * Counts failures in memory for each courseware and for each courseware page, and reports an item
 * as banned once its count reaches three. Callers increment a count and then ask the matching
 * isBanned method. Page checks can be switched off through pageCheckDisabled, and only courseware
 * counts can be reset.
 */
package com.edu.classroom.courseware

class CoursewareDataController {

    var isCoursewareBlocked = false

    var pageCheckDisabled = false

    /**
     * Missing keys read as zero, so an id is banned only after its third increment, e.g. counts 1
     * and 2 pass and 3 is banned.
     */
    private val coursewareBlackMap: MutableMap<String, Int> by lazy { mutableMapOf<String, Int>() }

    fun isCoursewareBanned(coursewareId: String): Boolean {
        val count = coursewareBlackMap.get(coursewareId) ?: 0;
        return count >= 3;
    }

    /**
     * Only ids already present are set back to zero, so resetting an unknown id adds no entry.
     */
    fun resetCoursewareCount(coursewareId: String) {
        if (coursewareBlackMap.containsKey(coursewareId)) {
            coursewareBlackMap[coursewareId] = 0;
        }
    }


    //page black map
    private val pageBlackMap: MutableMap<String, Int> by lazy { mutableMapOf<String, Int>() }

    fun isPageBanned(coursewareId: String, pageId: String): Boolean {
        // While disabled, every page reads as allowed, but incrementPageCount still raises the
        // counts.
        if (pageCheckDisabled) {
            return false;
        }
        val key = pageKey(coursewareId, pageId);
        val count = pageBlackMap.get(key) ?: 0;
        return count >= 3;
    }

    fun incrementCoursewareCount(coursewareId: String) {
        val count = coursewareBlackMap.get(coursewareId) ?: 0;
        coursewareBlackMap.set(coursewareId, count + 1)
    }

    fun incrementPageCount(coursewareId: String,pageId: String) {
        val key = pageKey(coursewareId, pageId);
        val count =  pageBlackMap.get(key)?:0
        pageBlackMap.set(key, count + 1)
    }

    /**
     * Joins the ids with an underscore, e.g. courseware c1 and page p2 give the key c1_p2.
     */
    private fun pageKey(coursewareId: String,pageId: String): String {
        return coursewareId + "_" + pageId
    }

    companion object
}
