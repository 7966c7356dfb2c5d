/*
 * Holds the MvRx state of the short-course list: the Async status of the short-course request and
 * a list of course summaries, Uninitialized and empty by default. equals, hashCode and toString
 * each return a patch's result when one is installed and otherwise compare, hash or print the two
 * fields.
 */
package com.dalridex.live.my_course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_short_course_list.Pb_NpyStudentApiGetUserShortCourseListV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ShortCourseState(
        val cardListResponse: Async<Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Response> = Uninitialized,
        val cardList: List<Pb_NpyStudentApiGetUserShortCourseListV1.CourseSummaryInfo> = listOf()
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 22159)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is ShortCourseState) return false

        // Unlike the card-list states, cardListResponse is listed first, and equals, hashCode and
        // toString follow that order.
        if (cardListResponse != other.cardListResponse) return false
        if (cardList != other.cardList) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22158)
        if (result.isSupported) {
            return result.result as Int
        }
        var hash = cardListResponse.hashCode()
        // Field order matters: response hash 2 and list hash 1 give 31 * 2 + 1 = 63, so swapping
        // the fields changes the hash.
        hash = 31 * hash + cardList.hashCode()
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22157)
        if (result.isSupported) {
            return result.result as String
        }
        return "ShortCourseState(cardListResponse=" + cardListResponse + ", cardList=" + cardList + ')'
    }
}
