/*
 * Reducer that switches the checkbox (edit) mode of the mistake book. Leaving edit mode clears
 * every item and group selection, the overall select-all flag and the pending delete ids, so
 * nothing stays marked for deletion. Entering edit mode only shows the checkboxes and leaves the
 * selection as it was.
 */
package com.dalridex.live.calculate.viewmodel

class EditModeReducer(private val isEditMode: Boolean) : (MistakeBookState) -> MistakeBookState {
    override fun invoke(msg: MistakeBookState): MistakeBookState {
        if (isEditMode.not()) {
            // 退出编辑模式时取消所有选中
            val deselectAllGroupList = msg.mistakeGroupList.toMutableList()
            deselectAllGroupList.forEachIndexed { index, item ->
                val itemOutcomes = item.outcomes.toMutableList()
                itemOutcomes.forEachIndexed { outcomeIndex, itemOutcome ->
                    val modifiedData = itemOutcome.copy(selected = false)
                    itemOutcomes[outcomeIndex] = modifiedData
                }
                // The group flag is reset together with its items, so a later group toggle starts
                // from unselected rather than flipping back to selected.
                deselectAllGroupList[index] = item.copy(outcomes = itemOutcomes,
                    allSelected = false)
            }
            return msg.copy(
                showCheckBox = isEditMode,
                isAllSelected = false,
                mistakeGroupList = deselectAllGroupList,
                deleteIdList = emptyList())
        } else {
            return msg.copy(showCheckBox = isEditMode)
        }
    }
}
