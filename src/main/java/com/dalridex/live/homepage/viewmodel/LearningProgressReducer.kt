/*
 * Folds the learning-progress result into MainState. Each Async state is stored in
 * getLearningProgressApi, a success also replaces learningProgress with its data, and a failure is
 * logged with the error number, message and exception. MainViewModel only starts this request
 * after user info succeeds.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_learning_progress.Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Response
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo

object LearningProgressReducer : (MainState, Async<GetLearningProgressV1Response>) -> MainState {
    override fun invoke(state: MainState, async: Async<GetLearningProgressV1Response>): MainState {
        return when (async) {
            is Success -> {
                val data = async().data
                LogDelegator.i("Homepage", "首页拉取用户学习进度成功")
                // The data is stored as received, so a success without data replaces earlier
                // progress with null.
                state.copy(getLearningProgressApi = async, learningProgress = data)
            }
            is Fail -> {
                LogDelegator.i("Homepage",
                    "首页拉取用户学习进度失败, err no ${async.getErrorNo()}, message: ${async.getErrorMsg()}, exception: ${async.error}")
                // Failure and other states keep the last learningProgress and only update the
                // request status.
                state.copy(getLearningProgressApi = async)
            }
            else -> state.copy(getLearningProgressApi = async)
        }
    }
}
