package com.edu.classroom.page.api

import edu.drariza.page.PageData
import io.reactivex.Observable

/**
 * The room's current page (courseware page, board...), as the teacher's state machine sets it.
 * Subscribers get the latest page at once, then each change.
 */
interface PageManager {
    fun observePageData(): Observable<PageData>

    fun observe(): Observable<PageData>
}
