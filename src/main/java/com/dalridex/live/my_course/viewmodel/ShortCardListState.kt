/*
 * Holds the MvRx state of the short-course card list, with the same two fields, defaults and
 * patchable equals, hashCode and toString as MakeupCardListState; only the class name in equals
 * and toString differs.
 */
package com.dalridex.live.my_course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ShortCardListState(
        val cardList: List<Pb_NpyApiCommon.ClassSummaryStructV2> = listOf(),
        val cardListResponse: Async<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response> = Uninitialized
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 22152)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        // A MakeupCardListState with identical fields is still unequal, because the type check
        // comes first.
        if (other !is ShortCardListState) return false

        if (cardList != other.cardList) return false
        if (cardListResponse != other.cardListResponse) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22151)
        if (result.isSupported) {
            return result.result as Int
        }
        var hash = cardList.hashCode()
        // Any field added to the class must also join equals, hashCode and toString here, since
        // the data-class versions are overridden.
        hash = 31 * hash + cardListResponse.hashCode()
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22150)
        if (result.isSupported) {
            return result.result as String
        }
        // With an empty list the text starts ShortCardListState(cardList=[], followed by the
        // response's own toString.
        return "ShortCardListState(cardList=" + cardList + ", cardListResponse=" + cardListResponse + ')'
    }
}
