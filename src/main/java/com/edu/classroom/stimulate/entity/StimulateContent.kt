/*
 * Gson model of a stimulate payload: business type, extra string, award and honor sections, and
 * ts_ms. Only awardContent is public; the other fields are private and have no accessors.
 */
package com.edu.classroom.stimulate.entity

import com.google.gson.annotations.SerializedName

data class StimulateContent constructor(
        @SerializedName(value = "stimulate_biz_type")
        private var type: Int? = 0,
        @SerializedName(value = "stimulate_biz_extra")
        private var stimulateExtra: String? = "",
        @SerializedName(value = "award_content")
        var awardContent: AwardContent? = null,
        @SerializedName(value = "honor_content")
        private var honorContent: HonorContent? = null,
        @SerializedName(value = "ts_ms")
        private var tsMs: Long? = 0,
) {
}
