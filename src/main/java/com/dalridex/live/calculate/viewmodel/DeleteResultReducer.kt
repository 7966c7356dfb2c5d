/*
 * Folds the result of a mistake-deletion request into the mistake book state. On success it drops
 * every group flagged as wholly selected, strips the selected items from the groups that remain,
 * hides the checkboxes and clears the pending id list. On failure it logs the error number,
 * message and exception and changes nothing else. Every branch stores the async value in
 * deleteMistakeRequest, which the view model checks to block a second delete while one is Loading.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_drop_mistake_outcome.Pb_NpyStudentApiDropMistakeOutcomeV1
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo

/**
 * A stateless function object, so the view model can pass it straight to executeSafe as the
 * reducer for the delete request.
 */
object DeleteResultReducer : (MistakeBookState, Async<Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Response>) -> MistakeBookState {
    override fun invoke(
        msg: MistakeBookState,
        data: Async<Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Response>
    ): MistakeBookState {
        return when(data) {
            is Success -> {
                LogDelegator.i("CalculateMistakeBook", "删除错题成功")
                // 去掉整组选中的组，再去掉剩余组内选中的题目
                val finalData = msg.mistakeGroupList
                    .filter { it.allSelected.not() }
                    .toMutableList()
                // Replacing entries by index is sound here because the list size does not change;
                // each rebuilt group keeps allSelected false, since fully selected groups were
                // already filtered out.
                finalData.forEachIndexed { index, item ->
                    val nonAllSelectedChildItem = item.outcomes.filter { it.selected.not() }
                    val updateItem = item.copy(outcomes = nonAllSelectedChildItem)
                    finalData[index] = updateItem
                }
                msg.copy(
                    showCheckBox = false,
                    mistakeGroupList = finalData,
                    deleteIdList = emptyList(),
                    deleteMistakeRequest = data)
            }
            is Fail<*> -> {
                LogDelegator.e("CalculateMistakeBook",
                    "删除错题失败, error no: ${data.getErrorNo()}" +
                            ", errorTips: ${data.getErrorMsg()}" +
                            ", exception: ${data.error}")
                msg.copy(deleteMistakeRequest = data)
            }
            else -> msg.copy(deleteMistakeRequest = data)
        }
    }
}
