package com.dalridex.live.result_page

import android.content.Context
import android.content.Intent
import com.dalridex.live.result_page_api.ClassType

/**
 * The result page of a study module with content (the homework result): same page, the content
 * variant of the result data.
 */
class ResultWithContentActivity : CommonResultActivity() {

    companion object {
        fun launchResultWithContent(context: Context, uniqueDataKey: String, classType: ClassType, classId: String,
                                    unitIndex: Int, lessonIndex: Int) {
            start(context, Intent(context, ResultWithContentActivity::class.java), uniqueDataKey, classId, classType,
                unitIndex, lessonIndex)
        }
    }

    override val resultPageType = ResultPageType.RESULT_PAGE_WITH_CONTENT
}
