/*
 * Records every state of the function-entrance check in checkFunctionEntranceApi and, on success,
 * decides whether the museum is shown. Failures are also logged with the error number, message and
 * exception.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_misc_check_function_entrance.Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Response
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo

object CheckFunctionEntranceReducer : (MainState, Async<CheckFunctionEntranceV1Response>) -> MainState {
    override fun invoke(state: MainState, async: Async<CheckFunctionEntranceV1Response>): MainState {
        return when (async) {
            is Success -> {
                LogDelegator.i("Homepage", "检查功能入口成功")
                // Only entranceIsOpen == 1 shows the museum; any other value, e.g. 0 or 2, sets
                // isShowMuseum to false. A failure or loading state leaves the previous
                // isShowMuseum untouched.
                state.copy(checkFunctionEntranceApi = async, isShowMuseum = async().data.entranceIsOpen == 1)
            }
            is Fail -> {
                LogDelegator.i("Homepage",
                    "检查功能入口失败, err no ${async.getErrorNo()}, message: ${async.getErrorMsg()}, exception: ${async.error}")
                state.copy(checkFunctionEntranceApi = async)
            }
            else -> state.copy(checkFunctionEntranceApi = async)
        }
    }
}
