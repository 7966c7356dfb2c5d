/*
 * Gson model holding an award id and the obtained and total award lists. Only obtained_awards is
 * public.
 */
package com.edu.classroom.stimulate.entity

import com.google.gson.annotations.SerializedName

data class AwardContent constructor(
    @SerializedName(value = "award_id")
    private var award_id: String? = null,
    @SerializedName(value = "obtained_awards")
    var obtained_awards: List<Award>? = null,
    @SerializedName(value = "total_awards")
    private var total_awards: List<Award>? = null,
) {
}
