package com.ss.android.ex.error

import androidx.annotation.StringRes
import com.airbnb.mvrx.Fail
import com.ss.android.ex.ui.mvrx.MvRxConfigProxy

/**
 * 获取错误信息
 * @param defMsg 若 error 不为 BizException 则使用该文案兜底
 */
fun <T> Fail<T>.getErrorMsgOrRes(@StringRes defMsg: Int): String {
    // The string resource is resolved through MvRxConfigProxy.context on each call.
    return getErrorMsgOrDefault(MvRxConfigProxy.getContext().getString(defMsg))
}

/**
 * 获取错误信息
 * @param defMsg 若 error 不为 BizException 则使用该文案兜底
 */
fun <T> Fail<T>.getErrorMsgOrDefault(defMsg: String): String {
    // A BizException whose errorMsg is null also falls back to defMsg.
    return (this.error as? BizException)?.errorMsg ?: defMsg
}

/**
 * 获取错误信息
 * 若 error 不为 BizException 则返回 ""
 */
fun <T> Fail<T>.getErrorMsg(): String {
    return (this.error as? BizException)?.errorMsg ?: ""
}

/**
 * 获取错误码
 * 若 error 不为 BizException 则返回 -3
 */
fun <T> Fail<T>.getErrorNo(): Int? {
    // -3 is also returned when errorNo is null, so the result is never null.
    return (this.error as? BizException)?.errorNo ?: -3
}
