/*
 * Immutable log settings with defaults; maxDirSize defaults to 20 * 1024 * 1024 * 2 = 41,943,040.
 */
package com.dallaren.android.log

import androidx.annotation.Keep

@Keep
data class ALogModel(
    val maxDirSize: Int = 20 * 1024 * 1024 * 2,
    val perSize: Int = 2 * 1024 * 1024,
    val uploadUserFeedbackLimitHour: Int = 2,
    val uploadCustomExceptionLimitHour: Int = 2
)
