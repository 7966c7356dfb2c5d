/*
 * Loads a result page's common data by key and turns it into CommonResultState.
 * fetchCommonUniqueData builds a request with the id and runs it on the network scheduler through
 * executeSafe. Each Async value reported for that request becomes a new state via copy. On
 * success, the ClassType chooses between the live-class and record-class module for star counts
 * and buttons; other states only store the response. getTitleForType maps a numeric type to a
 * title string.
 */
package com.dalridex.live.result_page.viewmodel

import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_misc_get_common_unique_data.Pb_NpyStudentApiMiscGetCommonUniqueDataV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.api.GET_COMMON_UNIQUE_DATA
import com.dalridex.live.result_page.ResultPageType
import com.dalridex.live.result_page_api.ClassType
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class CommonResultViewModel(
    initialState: CommonResultState
) :
    BaseMvRxViewModel<CommonResultState>(initialState) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    fun fetchCommonUniqueData(
        id: String,
        classType: ClassType,
        resultPageType: ResultPageType
    ) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, no request is
        // made and the state stays as it was.
        if (PatchProxy.proxy(
                arrayOf(
                    id,
                    classType,
                    resultPageType,
                ),
                this,
                changeQuickRedirect,
                false,
                23365
            ).isSupported
        ) {
            return
        }

        val req =
            Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request().apply {
                this.uniqueDataKey = id
            }
        val request = GET_COMMON_UNIQUE_DATA(req).subscribeOn(PrekScheduler.network())
        executeSafe(request) {
            // it() yields the response on Success, and the !! throws if that value is null.
            if (it is Success) {

                val finishRecordModuleData =
                    it()!!.data.finishRecordModuleData
                val finishClassModuleData =
                    it()!!.data.finishClassModuleData

                // LIVE reads finishClassModuleData.rewardCount, while RECORD reads
                // finishRecordModuleData.rewardCountGain; the balance and button list below follow
                // the same split.
                val rewardCount =
                    if (classType == ClassType.LIVE) finishClassModuleData.rewardCount else finishRecordModuleData.rewardCountGain
                val rewardCountBalance =
                    if (classType == ClassType.LIVE) finishClassModuleData.rewardCountBalance else finishRecordModuleData.rewardCountBalance
                val buttonList =
                    if (classType == ClassType.LIVE) finishClassModuleData.buttonList else finishRecordModuleData.buttonList
                // A one-item list gives a studyEntrance and a null chooseExam, and an empty list
                // gives null for both.
                val studyEntrance = buttonList.getOrNull(0)
                val chooseExam = buttonList.getOrNull(1)
                // Both buttons are set only for RESULT_PAGE_WITHOUT_CONTENT; any other page type
                // sets both to null.
                copy(
                    resultResponse = it,
                    finishRecordModuleData = it()!!.data.finishRecordModuleData,
                    finishClassModuleData = it()!!.data.finishClassModuleData,
                    leftButton = if (resultPageType == ResultPageType.RESULT_PAGE_WITHOUT_CONTENT) studyEntrance else null,
                    rightButton = if (resultPageType == ResultPageType.RESULT_PAGE_WITHOUT_CONTENT) chooseExam else null,
                    gainStarCount = rewardCount.toLong(),
                    balanceStarCount = rewardCountBalance
                )
            } else {
                copy(
                    resultResponse = it,
                )
            }
        }
    }

    fun getTitleForType(type: Int): String {

        // Only 902 maps to "learn", and every other value falls back to the practice title.
        return when (type) {
            902 -> "learn"
            else -> "practice练习"
        }
    }
}
