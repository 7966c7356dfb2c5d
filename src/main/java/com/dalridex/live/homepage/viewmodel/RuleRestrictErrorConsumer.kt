/*
 * Handles a failed museum rule-restrict request by logging only; nothing is launched and state
 * stays unchanged.
 */
package com.dalridex.live.homepage.viewmodel

import com.dallaren.android.log.LogDelegator
import io.reactivex.functions.Consumer

object RuleRestrictErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogDelegator.e("Homepage", "调用 检测博物馆规则限制 失败")
    }
}
