/*
 * Classifies a response by its error number. onResponseHandler returns true only for 0, and
 * onHandlerFail wraps the response's message and number in a BizException.
 */
package com.dalridex.live.network.rpc.interpector

import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.utils.ResponseParser
import com.ss.android.ex.error.BizException
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor

class BizResponseInterceptor : IResponseInterceptor {

    override fun <T> onResponseHandler(response: T): Boolean {
        val errorNo = ResponseParser.ContextValidator.getErrorNo(response)
        return when {
            // token 失效，弹出登出提示
            errorNo == 100001 -> {
                LoginApiDelegate.showLoginOutDialog(ResponseParser.ContextValidator.getErrorMsg(response))
                false
            }
            errorNo == 0 -> {
                true
            }
            else -> false
        }
    }

    override fun <T> onHandlerFail(response: T): Throwable {
        val errorNo = ResponseParser.ContextValidator.getErrorNo(response)
        return BizException(ResponseParser.ContextValidator.getErrorMsg(response), errorNo)
    }

}
