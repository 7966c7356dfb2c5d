/*
 * Folds the genius-star request result into MainState. Each Async state is stored in
 * getGeniusStarNumApi, a success also stores its data as geniusStarNum, and a failure is logged
 * with the error number, message and exception.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Response
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo

object GeniusStarReducer : (MainState, Async<GetGeniusStarV1Response>) -> MainState {
    override fun invoke(state: MainState, async: Async<GetGeniusStarV1Response>): MainState {
        return when (async) {
            is Success -> {
                // data can be null, hence the safe call in the log; a null is still stored as
                // geniusStarNum.
                val data = async().data
                LogDelegator.i("Homepage", "首页拉取天才星数量成功, num:${data?.num}")
                state.copy(getGeniusStarNumApi = async, geniusStarNum = data)
            }
            is Fail -> {
                LogDelegator.i("Homepage",
                    "首页拉取天才星数量失败, err no ${async.getErrorNo()}, message: ${async.getErrorMsg()}, exception: ${async.error}")
                // Failure and other states such as Loading keep the last geniusStarNum, so the
                // count shown does not blank during a refresh.
                state.copy(getGeniusStarNumApi = async)
            }
            else -> state.copy(getGeniusStarNumApi = async)
        }
    }

}
