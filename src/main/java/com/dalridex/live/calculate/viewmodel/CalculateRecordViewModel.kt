/*
 * Loads pages of checkpoint interaction summaries and flattens them into header rows and paired
 * content rows for the record list. loadRecords asks for 10 entries from a time cursor, and on
 * success buildItems turns each day group into rows. mergeItems then joins those rows to the
 * current list. The createTime of the last built row becomes the next cursor, and dates are
 * compared as DateFormatter strings.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_list.Pb_NpyStudentApiGetCheckpointInteractionListV1
import com.dallaren.android.threadpool.PrekScheduler
import com.dalridex.live.api.GET_CALCULATE_RECORD__RX
import com.dalridex.live.calculate.util.DateFormatter
import com.dalridex.live.monitor.BreakthroughRecordLogger
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class CalculateRecordViewModel(initialState: CalculateRecordState)
    : BaseMvRxViewModel<CalculateRecordState>(initialState) {

    companion object {
        private var dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    }

    fun loadRecords(refresh: Boolean) {
        withState { state ->
            if (state.response is Loading) {
                return@withState
            }

            val request = Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Request().apply {
                count = 10L
                // A refresh starts from 0; paging otherwise continues from the createTime of the
                // last row stored by the previous success.
                beginTime = if (refresh) 0L else state.beginTime
            }

            val observable = GET_CALCULATE_RECORD__RX.invoke(request)
                .subscribeOn(PrekScheduler.network())
            observable.execute {
                if (it is Success) {
                    val data = it()!!.data
                    // With no data or no group list, only the response and page flag change; the
                    // list and cursor keep their values.
                    if (data == null || data.summaryGroupList == null) {
                        copy(isFirstPage = refresh, response = it)
                    } else {
                        val newItems: MutableList<CalculateRecordItem> = buildItems(data.summaryGroupList)
                        if (newItems.size > 0) {
                            // A content row's createTime is its second summary's time when
                            // present, else its first's, so the cursor follows the last summary in
                            // the page.
                            val newBeginTime = newItems.last().createTime

                            val recordItems = state.list.toMutableList()
                            val mergedItems = mergeItems(refresh, newItems, recordItems)
                            copy(
                                beginTime = newBeginTime,
                                isFirstPage = refresh,
                                hasMore = data.hasMore,
                                response = it,
                                list = mergedItems
                            )
                        } else {
                            // An empty page leaves the list and the beginTime cursor as they were.
                            copy(isFirstPage = refresh, hasMore = data.hasMore, response = it)
                        }
                    }
                } else {
                    // For Loading or Fail only the response is stored, so the shown list stays.
                    copy(response = it)
                }
            }
        }
    }

    /**
     * 旧数据和新数据进行合并，返回最终数据
     * @param isRefresh：是否为重新获取数据
     * @param newList：最新获取的数据列表
     * @param recordItems：当前页面的数据列表
     *
     * 如果刷新，直接返回新数据；否则：
     * 1. 默认拼接数据后返回
     * 2. 如果旧数据最后一条和新数据第一条为同一天（见 [isSameDay]），移除新数据的第一条（日期头）后再拼接
     */
    private fun mergeItems(
        isRefresh: Boolean,
        newList: MutableList<CalculateRecordItem>,
        recordItems: MutableList<CalculateRecordItem>
    ): List<CalculateRecordItem> {
        val mergedItems: List<CalculateRecordItem>
        if (isRefresh) {
            mergedItems = newList
        } else {
            if (isSameDay(recordItems.last().createTime, newList.first().createTime)) {
                // The first element of newList is always a header, because buildItems adds a
                // header before each group's rows, so dropping it lets the new rows continue under
                // the existing day header.
                newList.removeAt(0)
            }
            mergedItems = recordItems + newList
        }
        return mergedItems
    }

    private fun isSameDay(time1: Long, time2: Long): Boolean {
        // Two times count as the same day when DateFormatter gives them the same text, so the
        // result depends on that format.
        return formatDate(time1) == formatDate(time2)
    }

    private fun buildItems(summaryGroupList: List<Pb_NpyStudentApiGetCheckpointInteractionListV1.CheckpointInteractionSummaryGroup>)
            : MutableList<CalculateRecordItem> {
        val newItems = mutableListOf<CalculateRecordItem>()
        // Each group gives one header row and then one row per pair of summaries. For example, 5
        // summaries give rows for indices (0,1), (2,3) and (4, none).
        summaryGroupList.forEach { group ->
            newItems.add(CalculateRecordItem(isHeader = true, createTime = group.dayTs, createTimeDesc = formatDate(group.dayTs)))

            group.summaryList.forEachIndexed { index, summary ->
                if (index % 2 == 0) {
                    var secondSummary: Pb_NpyApiCommon.CheckpointInteractionSummary? = null
                    if (index + 1 < group.summaryList.size) {
                        secondSummary = group.summaryList[index + 1]
                    }
                    newItems.add(
                        CalculateRecordItem(
                            isHeader = false,
                            createTime = secondSummary?.createTime ?: summary.createTime,
                            first = summary,
                            second = secondSummary
                        )
                    )
                }
            }
        }
        return newItems
    }

    private fun formatDate(time: Long): String {
        return DateFormatter.instance.format(time)
    }

    fun logBreakthroughRecord() {
        // Passes the call to the shared BreakthroughRecordLogger instance.
        BreakthroughRecordLogger.instance.logBreakthroughRecord()
    }
}
