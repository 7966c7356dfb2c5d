/*
 * Gson reply model that maps read_content_list to a nullable private list of ReadContent on
 * BaseResponse.
 */
package com.edu.classroom.follow.repo.model

import com.edu.classroom.base.network.BaseResponse
import com.edu.classroom.follow.api.model.ReadContent
import com.google.gson.annotations.SerializedName

data class AudioFollowListResponse(
    @SerializedName("read_content_list") private val readContentList: List<ReadContent>?
) : BaseResponse()
