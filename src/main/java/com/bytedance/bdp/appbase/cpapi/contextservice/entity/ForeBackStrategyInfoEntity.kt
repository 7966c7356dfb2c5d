/*
 * Holds an API's two read-only foreground/background strategy flags.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity

/**
 * 前后台策略信息
 */
class ForeBackStrategyInfoEntity(
    interceptWhenBackgroundOverLimitTime: Boolean,
    notBlockWhenBackground: Boolean
) {
    companion object {
        /**
         * This is the shared default, with both flags false.
         */
        @JvmField
        val DEFAULT = ForeBackStrategyInfoEntity(false, false)
    }
    val interceptWhenBackgroundOverLimitTime = interceptWhenBackgroundOverLimitTime
    val notBlockWhenBackground = notBlockWhenBackground
}
