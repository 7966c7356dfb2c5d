/*
 * Loads a paged list of pendants filtered by the state's fetchType and changes a pendant's equip
 * status. getTag reads the current state, sends fetchType as the request status and passes the
 * call to executeSafe with FetchPendantListReducer, which replaces the list on page 1 and appends
 * on later pages. updatePendant sends the pendant id and equip status through
 * UpdatePendantReducer, which calls the caller's onSuccess on success and records the requested
 * status as actionType. getPendantButtonText turns a status pair into a button label.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_pendant_list.Pb_NpyStudentApiGetPendantListV1
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1
import com.dalridex.live.api.StudentApiRx
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class PendantListViewModel(initialState: PendantListState) : BaseMvRxViewModel<PendantListState>(initialState) {

    fun getTag() {
        // Reading through withState builds the request from fetchType as it stands when getTag is
        // called.
        withState {
            val request = Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request()
            request.status = it.fetchType
            val observe = StudentApiRx.getPendantList().invoke(request).subscribeOn(PrekScheduler.network())
            executeSafe(observe, FetchPendantListReducer)
        }
    }

    fun updatePendant(pendantId: String, equipStatus: Int, onSuccess: (() -> Unit)?) {
        val request = Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request()
        request.equipStatus = equipStatus
        request.pendantId = pendantId
        val observe = StudentApiRx.getUpdatePendant().invoke(request).subscribeOn(PrekScheduler.network())
        executeSafe(observe, UpdatePendantReducer(onSuccess, equipStatus))
    }

    object FetchPendantListReducer : (PendantListState, Async<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response>) -> PendantListState {

        override fun invoke(
                state: PendantListState,
                async: Async<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response>
        ): PendantListState {
            return if (async is Success) {
                async()!!.data.let { data ->
                    val firstPage = state.pageNo == 1L
                    // Page 1 replaces the list and any other page appends to it. For example,
                    // pageNo 2 with 10 held items and 5 new ones gives 15 items and an itemCount
                    // of 15. This reducer never advances pageNo or changes hasMore.
                    val list = if (firstPage)
                        data.pendantList
                    else
                        state.pendantList + data.pendantList
                    state.copy(
                            getPendantListResponse = async,
                            pendantList = list,
                            isFirstPage = firstPage,
                            hasMore = state.hasMore,
                            pageNo = state.pageNo,
                            itemCount = list.size
                    )
                }
            } else {
                // On loading or failure only the response is updated, and the held list stays as
                // it was.
                state.copy(
                        getPendantListResponse = async,
                        isFirstPage = state.isFirstPage,
                        hasMore = state.hasMore,
                        itemCount = state.itemCount
                )
            }
        }
    }

    class UpdatePendantReducer(private val onSuccess: (() -> Unit)?, private val equipStatus: Int) : (PendantListState, Async<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response>) -> PendantListState {

        override fun invoke(
                state: PendantListState,
                async: Async<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response>
        ): PendantListState {
            // onSuccess runs inside the reducer, once for each Success result the reducer
            // receives.
            if (async is Success) {
               onSuccess?.invoke()
            }
            // actionType takes the requested equipStatus for every Async state, not only on
            // success.
            return state.copy(
                    updatePendantResponse = async,
                    actionType = equipStatus
            )
        }
    }



    /**
     * 头像框按钮文字
     * @param status 1 去兑换，2 可使用
     * @param equipStatus 为 1 时显示卸下
     */
    fun getPendantButtonText(status: Int, equipStatus: Int): String {
        return when (status) {
            1 -> "去兑换"
            // 可使用的
            2 -> {
                // Only equipStatus 1 shows the unequip label, and any other value shows the use
                // label. Statuses other than 1 and 2 give an empty string.
                if (equipStatus == 1){
                    "卸下"
                }else {
                    "使用"
                }
            }
            else -> ""
        }
    }


}
