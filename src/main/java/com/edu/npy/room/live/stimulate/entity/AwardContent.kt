/*
 * Gson-mapped award payload that ties one stimulate event's id to two Award lists: the awards
 * gained this time and the running totals.
 */
package com.edu.npy.room.live.stimulate.entity

import com.google.gson.annotations.SerializedName

data class AwardContent(
        @SerializedName("award_id") var award_id: String? = null, // 每次激励唯一标识
        @SerializedName("obtained_awards") var obtained_awards: List<Award>? = null, // 本次获得的数量
        @SerializedName("total_awards") var total_awards: List<Award>? = null // 当前的总数
)
