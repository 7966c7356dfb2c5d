/*
 * Immutable MvRx state for a paged pendant list, holding the items, the async results of fetching
 * a page and of updating a pendant, and paging flags.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_pendant_list.Pb_NpyStudentApiGetPendantListV1
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1
import com.dalridex.live.profile.fragment.PendantListArgs

data class PendantListState(
        val fetchType: Int = 0,
        val enterFrom: String = "",
        val pendantList: List<Pb_NpyApiCommon.PendantInfo> = emptyList(),
        val getPendantListResponse: Async<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response> = Uninitialized,
        val updatePendantResponse: Async<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response> = Uninitialized,
        val isFirstPage: Boolean = true,
        val hasMore: Boolean = true,
        val pageNo: Long = 1,
        val itemCount: Int = 0,
        val actionType: Int = 0
) : MvRxState {
    /**
     * Builds the initial state from PendantListArgs, copying type into fetchType and enterFrom
     * while every other field keeps its default.
     */
    constructor(args: PendantListArgs) : this(args.type, args.enterFrom)
}
