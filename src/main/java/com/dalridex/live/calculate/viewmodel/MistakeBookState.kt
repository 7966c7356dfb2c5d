/*
 * Holds MvRx state for a mistake list: the Async result of loading a mistake outcome list, the
 * MistakeGroup list, the paging values isFirstPage, hasMore and beginTime, two selection flags,
 * the ids marked for deletion, and the Async result of the drop request. Every field is a val with
 * a default, so the initial state needs no arguments and each change is a new instance, such as
 * one made by the data class copy. equals, hashCode and toString cover all nine fields in
 * declaration order, and each first offers the call to PatchProxy.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_drop_mistake_outcome.Pb_NpyStudentApiDropMistakeOutcomeV1
import com.bytedance.npy_student_api.v1_get_mistake_outcome_list.Pb_NpyStudentApiGetMistakeOutcomeListV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class MistakeBookState(
    val mistakeBookDateRequest: Async<Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Response> = Uninitialized,
    val showCheckBox: Boolean = false,
    val isAllSelected: Boolean = false,
    val mistakeGroupList: List<MistakeGroup> = listOf(),
    val isFirstPage: Boolean = true,
    val hasMore: Boolean = true,
    val beginTime: Long = 0L,
    val deleteIdList: List<String> = listOf(),
    val deleteMistakeRequest: Async<Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Response> = Uninitialized
) :
    MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 19057)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // && binds tighter than ||, so this reads as identity or (same type and all nine fields
        // equal); the is-check smart-casts other so that its fields can be read.
        return this === other ||
                other is MistakeBookState &&
                mistakeBookDateRequest == other.mistakeBookDateRequest &&
                showCheckBox == other.showCheckBox &&
                isAllSelected == other.isAllSelected &&
                mistakeGroupList == other.mistakeGroupList &&
                isFirstPage == other.isFirstPage &&
                hasMore == other.hasMore &&
                beginTime == other.beginTime &&
                deleteIdList == other.deleteIdList &&
                deleteMistakeRequest == other.deleteMistakeRequest
    }

    /**
     * Folds the nine fields left to right with factor 31. beginTime uses Long.hashCode, which xors
     * its high and low 32 bits, so the default 0L adds 0, and Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19056)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Booleans contribute 1 or 0
        return (((((((mistakeBookDateRequest.hashCode() * 31 + (if (showCheckBox) 1 else 0)) * 31 + (if (isAllSelected) 1 else 0)) * 31 + mistakeGroupList.hashCode()) * 31 + (if (isFirstPage) 1 else 0)) * 31 + (if (hasMore) 1 else 0)) * 31 + beginTime.hashCode()) * 31 + deleteIdList.hashCode()) * 31 + deleteMistakeRequest.hashCode()
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19055)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // String templates call toString on each field, so the Async values and the lists print
        // through their own toString.
        return "MistakeBookState(mistakeBookDateRequest=$mistakeBookDateRequest, showCheckBox=$showCheckBox, isAllSelected=$isAllSelected, mistakeGroupList=$mistakeGroupList, isFirstPage=$isFirstPage, hasMore=$hasMore, beginTime=$beginTime, deleteIdList=$deleteIdList, deleteMistakeRequest=$deleteMistakeRequest)"
    }
}
