/*
 * An RxJava success consumer that starts preloads from a courseware resource response; it neither
 * caches the response nor reports counts. Coursewares with a null or empty page list are skipped.
 * Each remaining courseware has its keynote preloaded from its first page. Each cocos URL index
 * then pairs cocos_urls[i] as the request URL with zip_urls[i] as the download URL.
 */
package com.edu.classroom.courseware.api.provider

import android.text.TextUtils
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceManagerImpl
import com.edu.classroom.courseware.api.provider.keynote.normal.preload.KeynotePreloadManager
import edu.drariza.page.GetCoursewareResourceResponse
import io.reactivex.functions.Consumer

object CoursewareProviderPreloadCourseListObservable1 : Consumer<GetCoursewareResourceResponse?> {
    override fun accept(t: GetCoursewareResourceResponse?) =
            cacheCoursewareResources(t)

    fun cacheCoursewareResources(pb: GetCoursewareResourceResponse?) {
        val array = pb?.courseware_list
        array?.filter { !it?.page_list.isNullOrEmpty() }?.forEach {
            val pageId = if (it.page_list.size > 0) it.page_list[0].page_id else "-1"
            KeynotePreloadManager.preloadKeynote(it, pageId, true, null)
            repeat(it.cocos_info?.cocos_urls?.size ?: 0) { index ->
                val requestUrl = it.cocos_info?.cocos_urls?.get(index)
                val downloadUrl = it.cocos_info?.zip_urls?.get(index)
                // A pair where either URL is null or empty is skipped. Crop URLs are never
                // considered on this path.
                if (!TextUtils.isEmpty(requestUrl) && !TextUtils.isEmpty(downloadUrl)) {
                    // No callback is passed, so download results are not logged from here.
                    ResourceManagerImpl.preload(
                            downloadUrl!!,
                            requestUrl!!)
                }
            }
        }
    }
}
