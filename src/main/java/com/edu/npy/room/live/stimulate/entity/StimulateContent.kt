/*
 * Gson-mapped top-level stimulate message that holds a scene type, an extension string, and nested
 * AwardContent and HonorContent objects, with both nested objects null by default.
 */
package com.edu.npy.room.live.stimulate.entity

import com.google.gson.annotations.SerializedName

data class StimulateContent(
        @SerializedName("stimulate_biz_type") var type: Int? = 0, // 激励场景
        @SerializedName("stimulate_biz_extra") var stimulateExtra: String? = "", // 激励扩展字段
        @SerializedName("award_content") var awardContent: AwardContent? = null, // 奖励内容
        @SerializedName("honor_content") var honorContent: HonorContent? = null, // 荣誉内容
        @SerializedName("ts_ms") var tsMs: Long? = 0
)
