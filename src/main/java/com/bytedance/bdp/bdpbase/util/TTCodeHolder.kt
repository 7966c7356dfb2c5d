/*
 * Generates the TTCode on the first request and returns that cached value on every later call.
 */
package com.bytedance.bdp.bdpbase.util

import android.content.Context

object TTCodeHolder {
    private var cachedCode: TTCode? = null

    fun getCode(context: Context): TTCode {
        if (cachedCode == null) {
            cachedCode = SafetyUtil.generateTTCode(context)
        }
        return cachedCode!!
    }
}
