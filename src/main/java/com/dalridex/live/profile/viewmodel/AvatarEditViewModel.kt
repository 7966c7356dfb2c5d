/*
 * Holds the avatar edit screen state and drives two server flows. getTag fetches the goods in use
 * and stores the first one's picture as userPendant. uploadAvatar gets an uploader token, uploads
 * the image and sends the returned uri as the new avatar. Each request is subscribed on the
 * network scheduler and passed to executeSafe with a reducer that maps the Async result onto a new
 * AvatarEditData copy.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.uploader.UploadHelper
import com.dalridex.live.uploader.Uploader
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class AvatarEditViewModel(initialState: AvatarEditData) : BaseMvRxViewModel<AvatarEditData>(initialState) {

    companion object {
        private const val TAG = "AvatarEditViewModel"
    }

    fun getTag() {
        val request = Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest()
        val observe = StudentApiRx.getUsingGoods().invoke(request).subscribeOn(PrekScheduler.network())
        executeSafe(observe, UsingGoodsReducer)
    }

    /**
     * 上传头像并更新头像
     */
    fun uploadAvatar(imgPath: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // A null token response ends the flow with onFailure, and no upload is attempted.
        UploadHelper.getUploaderToken { signData ->
            if (signData != null) {
                Uploader.uploadFile(
                        signData.sign,
                        arrayOf(imgPath)
                ) { files, error ->
                    if (error || files.isEmpty()) {
                        onFailure?.invoke()
                        LogDelegator.d(TAG, "上传头像失败！")
                    } else {
                        LogDelegator.d(TAG, "上传头像成功，uri: ${files[0].uri}")
                        // onSuccess fires once the upload succeeds but before the avatar update
                        // request is sent, so it does not report whether that request succeeds.
                        onSuccess?.invoke()
                        // 网络更新头像
                        updateAvatar(files[0].uri)
                    }
                }
            } else {
                onFailure?.invoke()
            }
        }
    }

    private fun updateAvatar(avatar: String) {
        val request = Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request()
        request.avatar = avatar
        val observe = StudentApi.updateUserInfo(request).subscribeOn(PrekScheduler.network())
        executeSafe(observe, UpdateAvatarReducer(avatar))
    }

    object UsingGoodsReducer : (AvatarEditData, Async<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse>) -> AvatarEditData {
        override fun invoke(
                state: AvatarEditData,
                async: Async<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse>
        ): AvatarEditData {
            // Starting from the current value means a loading or failed result leaves userPendant
            // unchanged.
            var userPendant = state.userPendant
            if (async is Success) {
                val data = async()?.data
                // An empty goods list clears the pendant to an empty string. Otherwise the first
                // item's picture is used, and a null picture also becomes an empty string.
                userPendant = if (data?.goodsList?.isEmpty() == true) "" else data!!.goodsList[0]?.goodsPic
                        ?: ""
            }
            return state.copy(userPendant = userPendant)
        }
    }

    class UpdateAvatarReducer(private val avatar: String) :
            (AvatarEditData, Async<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response>) -> AvatarEditData {

        override fun invoke(
                state: AvatarEditData,
                async: Async<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response>
        ): AvatarEditData {
            // userInfoSubmit records every Async state, but userAvatar and the global user info
            // only change on Success.
            return if(async is Success) {
                // 更新全局头像
                val globalUserInfo = GlobalInfoApiDelegate.getGlobalUserInfo()
                globalUserInfo?.avatar = avatar
                state.copy(userAvatar = avatar, userInfoSubmit = async)
            }else {
                state.copy(userInfoSubmit = async)
            }

        }
    }


    /**
     * Maps 0 to 0, 1 to 2 and any other value to 1, so 5 becomes 1.
     */
    fun convertStatus(status: Int): Int {
        return when (status) {
            0 -> 0
            1 -> 2
            else -> 1
        }
    }
}
