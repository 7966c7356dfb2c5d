/*
 * Gson reply model that maps audio_id to a nullable private string on BaseResponse.
 */
package com.edu.classroom.follow.repo.model

import com.edu.classroom.base.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class AudioInitResponse(@SerializedName("audio_id") private val audioId: String?) :
    BaseResponse()
