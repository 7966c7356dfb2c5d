/*
 * Declares remote courseware fetches: a room's courseware as an Observable, and selected pages as
 * a suspend call.
 */
package com.edu.classroom.courseware.repo

import edu.drariza.page.GetRoomCoursewareResponse
import edu.drariza.page.Page

import io.reactivex.Observable

interface CoursewareRepo {

  fun getRoomCourseware(roomId: String): Observable<GetRoomCoursewareResponse>

  suspend fun getTargetPage(roomId: String, courseware_id: String, page_id_list: List<String>): Map<String, Page?>
}
