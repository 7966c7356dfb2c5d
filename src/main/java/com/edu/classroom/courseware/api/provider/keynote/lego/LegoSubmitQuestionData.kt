/*
 * Gson-mapped payload pairing a page index with a LegoAnswerData result, serialized as page_index
 * and result.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import com.google.gson.annotations.SerializedName

/**
 * 提交题目
 */
class LegoSubmitQuestionData {
    @SerializedName("page_index")
    private var pageIndex: Long? = null

    @SerializedName("result")
    private var result: LegoAnswerData? = null
}
