/*
 * Describes one preload target: either a single page's WebP image or the courseware's whole PDF.
 * The two constructors fix the url fields and the kind of target. The mutable fields are filled in
 * later by the download listeners.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.preload

import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import edu.drariza.page.Courseware
import java.io.File

class PreDownloadInfo {

    /**
     * courseware stays null here, so a page download never triggers PDF conversion.
     */
    constructor(keynotePage: KeynotePage, courseWareId: String) {
        this.url = keynotePage.pageWebpAddr
        this.backupUrl = keynotePage.pageWebpBkAddr
        this.pageIndex = keynotePage.pageNum
        this.pageId = keynotePage.pageId
        this.courseWareId = courseWareId
        this.isFullPdf = false
    }

    /**
     * The first URL becomes url and the last becomes backupUrl, so a single URL fills both. A null
     * or empty list leaves both as "", while pageId stays null and pageIndex stays 0.
     */
    constructor(courseWare: Courseware) {
        val coursewareUrls = courseWare.static_courseware_urls
        this.url = coursewareUrls?.firstOrNull()?: ""
        this.backupUrl = coursewareUrls?.lastOrNull() ?: ""
        this.isFullPdf = true
        this.courseWareId = courseWare.courseware_id
        this.courseware = courseWare
    }


    val url: String

    val backupUrl: String

    val courseWareId: String

    val isFullPdf: Boolean

    var pageIndex = 0

    var pageId: String? = null

    var file: File? = null

    var downloadTime: Long = 0L

    var courseware: Courseware? = null
}
