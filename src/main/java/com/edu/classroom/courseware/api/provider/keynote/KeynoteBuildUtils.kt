/*
 * Converts a Page from the courseware description into a KeynotePage, copying its file's image and
 * PDF URLs, index, content, layout, and interactive and cocos indexes. It also looks up a page id
 * by file index. The builder tolerates a page without a file, which yields only ids,
 * courseware-level info and a status.
 */
package com.edu.classroom.courseware.api.provider.keynote

import com.edu.classroom.courseware.api.provider.entity.KeynotePage

import edu.drariza.page.Courseware
import edu.drariza.page.Page

object KeynoteBuildUtils {
    fun buildKeynotePage(coursewareId: String, page: Page, courseware: Courseware?): KeynotePage {
        val keynotePage = KeynotePage(page.page_id, coursewareId)
        // pageType stays at the KeynotePage default when the page has no file.
        if (page.file != null) keynotePage.pageType = page.file.file_type
        keynotePage.interactiveInfo = courseware?.interactive_info
        keynotePage.cocosInfo = courseware?.cocos_info
        if (page.file != null) {
            val imgUrls = page.file.url_info.img_urls
            if (imgUrls != null && imgUrls.isNotEmpty()) {
                // The first image URL becomes pageWebpAddr and the second becomes pageWebpBkAddr;
                // any further URLs are ignored.
                keynotePage.pageWebpAddr = imgUrls[0]
                if (imgUrls.size > 1) {
                    keynotePage.pageWebpBkAddr = imgUrls[1]
                }
            }
            keynotePage.pageNum = page.file.file_index
            val pdfUrls = page.file.url_info.pdf_urls
            if (pdfUrls != null && pdfUrls.isNotEmpty()) {
                // PDF URLs follow the same rule, filling pageAddr and then pageBkAddr.
                keynotePage.pageAddr = pdfUrls[0]
                if (pdfUrls.size > 1) {
                    keynotePage.pageBkAddr = pdfUrls[1]
                }
            }
            keynotePage.courseWareId = coursewareId
            keynotePage.status = 2
            keynotePage.pageContent = page.file.file_content.value
            keynotePage.layout = page.file.layout
            keynotePage.interactiveIndex = page.file.interactive_index
            keynotePage.cocosIndex = page.file.cocos_index
        }
        // These are set again outside the file branch so that pages without a file still receive
        // them.
        keynotePage.courseWareId = coursewareId
        keynotePage.status = 2
        return keynotePage
    }

    /**
     * Returns the page_id of the first page whose file index equals index, or null when page_list
     * is null or nothing matches.
     */
    fun findPageIdByFileIndex(courseware: Courseware, index: Int): String? {
        if (courseware.page_list != null) {
            courseware.page_list.forEach {
                if (it.file != null && it.file.file_index == index) {
                    return it.page_id
                }
            }
        }
        return null
    }
}
