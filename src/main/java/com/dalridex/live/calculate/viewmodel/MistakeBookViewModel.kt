/*
 * Drives the mistake book screen: it pages mistake records from the student API into day groups,
 * tracks item, group and overall selection while in edit mode, and submits the selected ids for
 * deletion. Each selection change rebuilds the group list from copies and recomputes deleteIdList
 * from the items' selected flags, so the ids sent for deletion follow what is checked. Paging
 * depends on beginTime and hasMore saved from the previous page, and a later page is merged onto
 * the list already in state. Fetching and deleting each ignore a new call while their own request
 * is still Loading.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_drop_mistake_outcome.Pb_NpyStudentApiDropMistakeOutcomeV1
import com.bytedance.npy_student_api.v1_get_mistake_outcome_list.Pb_NpyStudentApiGetMistakeOutcomeListV1
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class MistakeBookViewModel(initState: MistakeBookState) : BaseMvRxViewModel<MistakeBookState>(initState) {
    companion object

    /**
     * 拉取错题
     * @param isFirstPage 是否拉取第一页
     */
    fun fetchMistakes(isFirstPage: Boolean) = withState { state ->
        if (state.mistakeBookDateRequest is Loading) {
            // Skipping the call while a fetch is Loading keeps two requests from being sent with
            // the same beginTime and both pages being appended.
            return@withState
        }

        val request = Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request()
        // Each request asks for at most 30 records.
        request.count = 30L
        // A first page sends 0; later pages send the beginTime saved from the previous successful
        // response, which is the createTime of that page's last item.
        request.beginTime = if (isFirstPage) 0L else state.beginTime

        val apiObservable = StudentApi.getMistakeOutcomeList(request)
            .subscribeOn(PrekScheduler.io())

        // The block is applied as a reducer with the state as receiver, so isAllSelected, like the
        // existing list, is read from the state at the moment each async value arrives.
        executeSafe(apiObservable) { asyncResponse ->
            var finalGroupList: MutableList<MistakeGroup> = arrayListOf()
            // This is the list from the current state when the result arrives. It is used for the
            // merge below.
            val existingGroupList = mistakeGroupList
            when (asyncResponse) {
                is Success -> {
                    val mistakeOutcomeList = asyncResponse()
                    val outcomeDataList = mistakeOutcomeList?.data
                    outcomeDataList?.outcomeGroupList?.forEach { mistakeGroupItem ->

                        val originalList = mistakeGroupItem.outcomeList
                        val mistakeItemList: MutableList<MistakeOutcomeItem> = arrayListOf()

                        originalList.forEach {
                            // New items inherit the overall select-all flag, so while everything
                            // is selected, newly loaded items also arrive checked and end up in
                            // deleteIdList.
                            val outcomeItem = MistakeOutcomeItem(
                                outcomeDocId = it.outcomeDocId,
                                quiz = it.quiz,
                                questionValue = it.questionValue,
                                result = it.result,
                                createTime = it.createTime,
                                selected = isAllSelected
                            )
                            mistakeItemList.add(outcomeItem)
                        }

                        // The group's flag also follows isAllSelected, matching its items.
                        val groupItem = MistakeGroup(dayTs = mistakeGroupItem.dayTs, outcomes = mistakeItemList, allSelected = isAllSelected)
                        finalGroupList.add(groupItem)
                    }

                    // 更新分页加载时间戳 beginTime（取当前页最后一组的最后一道错题的时间）
                    val finalTimeStamp = if (outcomeDataList?.outcomeGroupList?.isNotEmpty() == true
                        && outcomeDataList?.outcomeGroupList?.last()?.outcomeList?.isNotEmpty() == true) {
                        // Example: if the last group's items have createTime 500 then 400,
                        // beginTime becomes 400. If the page has no groups or its last group is
                        // empty, 0 is stored, and the next non-first fetch sends 0.
                        val mistakeGroupList = outcomeDataList?.outcomeGroupList
                        val mistakeGroup = mistakeGroupList?.last()
                        val outcomeList = mistakeGroup?.outcomeList
                        val mistakeOutcomeItem = outcomeList?.last()
                        mistakeOutcomeItem?.createTime ?: 0L
                    } else {
                        0L
                    }

                    /**
                     * 加载更多时，若上一页最后一组与新页第一组是同一天（dayTs 相同），需将两组合并为一组
                     */
                    if (!isFirstPage) {
                        // A first page skips this block and replaces the whole list; an empty
                        // later page keeps the existing list as it is.
                        finalGroupList = if (finalGroupList.isNotEmpty()) {
                            /**
                             * 上一页最后一组与新页第一组是否同一天
                             */
                            val isFirstGroupOfNewQueried =
                                existingGroupList.last().dayTs == finalGroupList.first().dayTs
                            // Example: existing [D1, D2] and new [D2', D3], where D2' has the same
                            // dayTs as D2, gives [D1, D2 plus D2' items, D3]; with different days
                            // it gives [D1, D2, D2', D3]. The merged group's allSelected is set to
                            // isAllSelected.
                            when(isFirstGroupOfNewQueried) {
                                true -> {
                                    /**
                                     * 将新页第一组的错题并入上一页最后一组
                                     */
                                    val mergedDuplicateGroup =
                                        existingGroupList.last().copy(outcomes = existingGroupList.last().outcomes +
                                                finalGroupList.first().outcomes, allSelected = isAllSelected)
                                    val finalList =
                                        existingGroupList.subList(0, existingGroupList.size - 1) // 去掉上一页最后一组
                                            .plus(mergedDuplicateGroup) // 加入合并后的组
                                            .plus(finalGroupList.subList(1, finalGroupList.size)) // 加入新页剩余的组（第一组已合并）
                                            .toMutableList()
                                    finalList
                                }
                                false -> {
                                    val finalList = existingGroupList.plus(finalGroupList).toMutableList()
                                    finalList
                                }
                            }
                        } else {
                            val existingList = existingGroupList.toMutableList()
                            existingList
                        }
                    }
                    /**
                     * 判断是否还有更多
                     */
                    val hasMoreValue = outcomeDataList?.hasMore ?: false

                    LogDelegator.i("CalculateMistakeBook",
                        "拉取错题数据成功, listSize: ${finalGroupList.size}" +
                                ", isFirstPage: $isFirstPage" +
                                ", hasMore: $hasMoreValue" +
                                ", beginTime: $finalTimeStamp")

                    // deleteIdList is recomputed from the merged list, because inherited
                    // selections may add ids.
                    copy(
                        mistakeBookDateRequest = asyncResponse,
                        mistakeGroupList = finalGroupList,
                        isFirstPage = isFirstPage,
                        hasMore = hasMoreValue,
                        beginTime = finalTimeStamp,
                        deleteIdList = collectSelectedIds(finalGroupList)
                    )
                }
                is Loading -> copy(mistakeBookDateRequest = asyncResponse)
                is Fail<*> -> {
                    // On failure, the groups, paging values and selection stay unchanged; only the
                    // request status is recorded.
                    LogDelegator.e("CalculateMistakeBook",
                        "拉取错题数据失败, error no: ${asyncResponse.getErrorNo()}" +
                                ", errorTips: ${asyncResponse.getErrorMsg()}" +
                                ", exception: ${asyncResponse.error}")
                    copy(mistakeBookDateRequest = asyncResponse)
                }
                else -> copy(mistakeBookDateRequest = asyncResponse)
            }
        }
    }

    /**
     * 设置编辑模式，退出编辑模式时取消所有选中
     * @param isEditMode 是否处于编辑模式
     */
    fun setEditMode(isEditMode: Boolean) = setState(EditModeReducer(isEditMode))

    /**
     * 在组内选中某个题目
     * @param itemGroupIndex 哪一组
     * @param itemIndex 选中哪道题
     * @param isSelected 是否选中
     */
    fun setOutcomeSelected(itemGroupIndex: Int,
                           itemIndex: Int,
                           isSelected: Boolean) = setState {
        // itemGroupIndex must be a valid index into mistakeGroupList; an itemIndex that matches no
        // item leaves the items unchanged.
        val oldItems = mistakeGroupList[itemGroupIndex].outcomes.toMutableList()
        oldItems.forEachIndexed { index, itemData ->
            if (index == itemIndex) {
                val updateData = itemData.copy(selected = isSelected)
                oldItems[index] = updateData
                // This label ends only the current lambda call; the loop runs on, but no other
                // index matches.
                return@forEachIndexed
            }
        }

        // A group counts as fully selected only when checking an item completes it; unchecking any
        // item clears the flag. Example: with 2 of 3 items checked, checking the third gives true.
        val newAllSelected = if (isSelected) {
            // 组内题目全部选中时，该组才算全选
            var selectAll = true
            for (itm in oldItems) {
                if (itm.selected.not()) {
                    selectAll = false
                    break
                }
            }
            selectAll
        } else {
            false
        }

        // 创建一个新列表含有所有列数据
        val newItemGroupList = mistakeGroupList.toMutableList()

        // 替代旧的组
        newItemGroupList.forEachIndexed { index, mistakeGroup ->
            if (index == itemGroupIndex) {
                val listItem = mistakeGroup.copy(outcomes = oldItems, allSelected = newAllSelected)
                newItemGroupList[index] = listItem
                return@forEachIndexed
            }
        }

        // 所有组都全选时，才算全部选中
        val parentAllSelected = if (isSelected) {
            // The overall flag turns true only when every group is fully selected, so completing
            // the last partial group flips isAllSelected; any uncheck clears it.
            var selectAll = true
            for (itm in newItemGroupList) {
                if (itm.allSelected.not()) {
                    selectAll = false
                    break
                }
            }
            selectAll
        } else {
            false
        }

        // The ids are collected from all groups, not only the changed one, so selections in other
        // groups are kept.
        this.copy(
            isAllSelected = parentAllSelected,
            mistakeGroupList = newItemGroupList,
            deleteIdList = collectSelectedIds(newItemGroupList))
    }

    /**
     * 组选中
     * @param itemGroupIndex 哪一组
     */
    fun toggleGroupSelection(itemGroupIndex: Int) = setState {
        val item = mistakeGroupList[itemGroupIndex]
        // A partly selected group has allSelected false, so the first toggle checks all its items
        // rather than clearing them.
        val newAllSelectedValue = !item.allSelected

        val outcomeList = item.outcomes.toMutableList()
        // Each item in the group takes the group's new value, whatever it was before.
        outcomeList.forEachIndexed { index, _ ->
            val newItem = outcomeList[index].copy(selected = newAllSelectedValue)
            outcomeList[index] = newItem
        }

        val listItem = mistakeGroupList.toMutableList()
        listItem.forEachIndexed { index, mistakeGroup ->
            if (index == itemGroupIndex) {
                val newListItem = mistakeGroup.copy(outcomes = outcomeList,
                    allSelected = newAllSelectedValue)
                listItem[index] = newListItem
                return@forEachIndexed
            }
        }

        // 所有组都全选时，才算全部选中
        val parentAllSelected = if (newAllSelectedValue) {
            // Deselecting a group clears the overall flag; selecting one sets it only if every
            // other group is already fully selected.
            var selectAll = true
            for (itm in listItem) {
                if (itm.allSelected.not()) {
                    selectAll = false
                    break
                }
            }
            selectAll
        } else {
            false
        }

        this.copy(
            isAllSelected = parentAllSelected,
            mistakeGroupList = listItem,
            deleteIdList = collectSelectedIds(listItem))
    }

    /**
     * 设置组的选中状态
     * @param isSelected 为true时，将所有组内的item设置为checked；为false时，取消所有组内item选中的checked
     */
    fun setAllGroupsSelected(isSelected: Boolean) = setState {
        // 创建每个组包含的每个item，以免污染Data
        val mistakeGroups = mistakeGroupList.toMutableList()
        // It iterates the original list and writes into the copy, so the state being replaced is
        // not modified and indices line up one to one.
        mistakeGroupList.forEachIndexed { index, mistakeGroup ->
            val outcomes = mistakeGroup.outcomes.toMutableList()
            outcomes.forEachIndexed { childIndex, itm ->
                outcomes[childIndex] = itm.copy(selected = isSelected)
            }
            mistakeGroups[index] = mistakeGroup.copy(outcomes = outcomes, allSelected = isSelected)
        }
        // With no groups, isAllSelected still takes the given value and deleteIdList is empty.
        this.copy(
            isAllSelected = isSelected,
            mistakeGroupList = mistakeGroups,
            deleteIdList = collectSelectedIds(mistakeGroups))
    }

    /**
     * 提交删除
     */
    fun deleteSelectedMistakes() = withState { state ->
        if (state.deleteMistakeRequest is Loading) {
            // A delete already in flight blocks another submit, so the same ids are not sent
            // twice.
            return@withState
        }
        val request = Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Request()
        // The ids come from deleteIdList, which each selection change keeps in step with the
        // checked items.
        request.outcomeDocIds = state.deleteIdList
        // The select-all case is sent as 1 and any partial selection as 2.
        request.dropType = if (state.isAllSelected) 1 else 2

        val apiObservable = StudentApi.dropMistakeOutcome(request)
            .subscribeOn(PrekScheduler.io())

        // DeleteResultReducer records Loading and failure and, on success, removes the selected
        // items from the local list without fetching again.
        executeSafe(apiObservable, DeleteResultReducer)
    }

    /**
     * 获取所有选中错题的 id
     */
    private fun collectSelectedIds(groups: List<MistakeGroup>): List<String> {
        // Walks groups and then items in list order. Example: groups [[a checked, b], [c checked]]
        // give ids [a, c].
        val selectedIds = mutableListOf<String>()
        groups.forEach { group ->
            group.outcomes.forEach { outcome ->
                if (outcome.selected) {
                    selectedIds.add(outcome.outcomeDocId)
                }
            }
        }
        return selectedIds
    }
}
