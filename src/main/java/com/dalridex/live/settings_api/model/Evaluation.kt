/*
 * Holds two page URLs, answer and report, whose defaults share one host and differ only in their
 * last path segment.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class Evaluation(
    val evaluation_host: String = "https://evaluation.example/stageTestSystem/v2/#/newanswer",
    val report_host: String = "https://evaluation.example/stageTestSystem/v2/#/newreport"
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
