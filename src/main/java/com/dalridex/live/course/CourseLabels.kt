/*
 * Maps numeric course types and levels to short text labels. Types that don't match give an empty
 * string, and levels that don't match give "其他".
 */
package com.dalridex.live.course

import com.bytedance.npy_api_common.api_enum_type.Pb_NpyApiEnumType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CourseLabels {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun courseTypeLabel(type: Int): String {
        // The static call passes null as the instance and true as the static flag. If it is
        // supported, the proxy's result is cast to String and returned.
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(type), null, changeQuickRedirect, true, 20134)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return when (type) {
            Pb_NpyApiEnumType.CourseType.course_type_trial.value -> "trial"
            Pb_NpyApiEnumType.CourseType.course_type_short.value -> "short"
            Pb_NpyApiEnumType.CourseType.course_type_long.value -> "long"
            Pb_NpyApiEnumType.CourseType.course_type_test.value -> "test"
            else -> ""
        }
    }

    @JvmStatic
    fun levelLabel(level: Int): String {
        // levelLabel has no PatchProxy check. Levels 12 through 21 map to L0 through L9 (level
        // minus 12), so 15 gives "L3", while 11 or 22 give "其他".
        return when (level) {
            12 -> "L0"
            13 -> "L1"
            14 -> "L2"
            15 -> "L3"
            16 -> "L4"
            17 -> "L5"
            18 -> "L6"
            19 -> "L7"
            20 -> "L8"
            21 -> "L9"
            else -> "其他"
        }
    }
}
