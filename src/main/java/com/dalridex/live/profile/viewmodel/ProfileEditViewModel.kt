/*
 * Holds the profile editing screen's state and turns user edits into state updates, a submit
 * readiness check and a network save. Every public method first passes its arguments to PatchProxy
 * with the shared patchRedirect field, and returns early if the call is reported as supported.
 * Each field setter writes into the state's userInfo copy, or into modifiedName for the nickname,
 * and then calls checkSubmit. checkSubmit recomputes canSubmit and the prompt text from the latest
 * state. submitUserInfo builds an update request from userInfo and modifiedName, and its reducer
 * writes the nickname back into userInfo and into the global user info.
 */
package com.dalridex.live.profile.viewmodel

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo
import com.dalridex.live.profile.state.ProfileEditState
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * MvRx view model over ProfileEditState; every write goes through a setState reducer, so each
 * change yields a new immutable copy.
 */
class ProfileEditViewModel(initialState: ProfileEditState) :
    BaseMvRxViewModel<ProfileEditState>(initialState) {

    companion object {
        /**
         * Exposed as a static field on the JVM side and null until assigned; every method passes
         * it to PatchProxy.proxy.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    fun updateUserInfo(userInfo: GlobalUserInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(userInfo), this, patchRedirect, false, 23119).isSupported) {
            return
        }
        // modifiedName is reset to the incoming nickName, so any nickname typed before this call
        // is replaced.
        setState {
            copy(
                userInfo = userInfo,
                modifiedName = userInfo.nickName
            )
        }
        // MvRx runs pending setState reducers before withState blocks, so checkSubmit sees the
        // user info just stored.
        checkSubmit()
    }

    fun pullUsingGoods() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 23120).isSupported) {
            return
        }
        executeSafe(
            StudentApi.usingGoods(
                Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest()
            ).subscribeOn(PrekScheduler.network())
        ) {
            // Only a Success carries data; Loading or failure states update usingGoodsAsync alone
            // and leave the last loaded usingGoods in place.
            if (it is Success) {
                copy(
                    usingGoodsAsync = it,
                    usingGoods = it()?.data
                )
            } else {
                copy(
                    usingGoodsAsync = it
                )
            }
        }
    }

    fun updateGender(gender: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(gender), this, patchRedirect, false, 23121).isSupported) {
            return
        }
        setState {
            // When userInfo is null the copy is skipped and userInfo stays null, so the gender is
            // dropped and checkSubmit keeps canSubmit false.
            copy(
                userInfo = userInfo?.copy(
                    gender = gender
                )
            )
        }
        checkSubmit()
    }

    fun updateNickName(name: String) {
        if (PatchProxy.proxy(arrayOf<Any>(name), this, patchRedirect, false, 23122).isSupported) {
            return
        }
        setState {
            // The nickname is kept apart from userInfo and only merged into it by the submit
            // reducer.
            copy(
                modifiedName = name
            )
        }
        checkSubmit()
    }

    fun updateBirthday(birthday: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(birthday), this, patchRedirect, false, 23123).isSupported) {
            return
        }
        setState {
            copy(
                userInfo = userInfo?.copy(
                    birthday = birthday
                )
            )
        }
        checkSubmit()
    }

    fun updateGrade(grade: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(grade), this, patchRedirect, false, 23124).isSupported) {
            return
        }
        setState {
            copy(
                userInfo = userInfo?.copy(
                    grade = grade
                )
            )
        }
        checkSubmit()
    }

    fun updateAvatar(avatar: String) {
        if (PatchProxy.proxy(arrayOf<Any>(avatar), this, patchRedirect, false, 23125).isSupported) {
            return
        }
        setState {
            copy(
                userInfo = userInfo?.copy(
                    avatar = avatar
                )
            )
        }
        checkSubmit()
    }

    fun checkSubmit() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 23126).isSupported) {
            return
        }
        withState {
            // Zero and empty both count as unset. For example, with an avatar set, gender 1, a
            // non-empty modifiedName and birthday 0, the result is false because of the birthday;
            // a null userInfo also gives false.
            val canSubmit = (it.userInfo?.run {
                this.avatar.isNotEmpty() && this.gender != 0 && it.modifiedName.isNotEmpty() && this.birthday != 0L && this.grade != 0
            } ?: false)
            // Lists the missing fields, separated by "、", with the trailing separator removed
            val tips =
                StringBuilder("请完善宝贝").apply {
                    // For example, with an empty avatar and grade 0, the builder holds the prefix,
                    // the avatar label and "、", then the grade label and "、"; the substring below
                    // drops only that last "、". A null userInfo appends all five labels.
                    it.userInfo?.let { info ->
                        if (info.avatar.isEmpty()) {
                            append("头像、")
                        }
                        if (info.gender == 0) {
                            append("性别、")
                        }
                        if (it.modifiedName.isEmpty()) {
                            append("昵称、")
                        }
                        if (info.birthday == 0L) {
                            append("生日、")
                        }
                        if (info.grade == 0) {
                            append("年级、")
                        }
                    } ?: run { append("头像、性别、昵称、生日、年级、") }
                }.toString().run {
                    substring(0, this.length - 1)
                }
            LogDelegator.d("ProfileEditViewModel", "tips: $tips")
            // canSubmit and tips are written in one reducer, so both come from the same state.
            setState {
                copy(
                    canSubmit = canSubmit,
                    tips = tips
                )
            }
        }
    }

    fun submitUserInfo() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 23127).isSupported) {
            return
        }
        withState {
            // While a submit is in flight this call does nothing, so repeated taps send only one
            // request.
            if (it.userInfoSubmit is Loading) {
                return@withState
            }

            // Without userInfo no request is built and userInfoSubmit is left unchanged.
            it.userInfo?.let { userInfo ->
                val request = Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request()
                // The nickname is taken from modifiedName, the edited value, not from
                // userInfo.nickName.
                request.nickName = it.modifiedName
                request.birthday = userInfo.birthday
                request.gender = userInfo.gender
                request.avatar = userInfo.avatar
                request.grade = userInfo.grade

                executeSafe(
                    StudentApi.updateUserInfo(request).subscribeOn(PrekScheduler.network())
                ) { async -> val state = this
                    // The reducer runs for each Async it receives and merges modifiedName into
                    // userInfo every time, including results that are not a Success.
                    val newUserInfo = state.userInfo?.copy(
                        nickName = state.modifiedName
                    )
                    // The global copy is saved on every reducer call, with the second argument
                    // telling whether this result was a Success.
                    newUserInfo?.let { newUser ->
                        GlobalInfoApiDelegate.saveGlobalUserInfo(
                            newUser,
                            async is Success
                        )
                    }
                    // Storing the Async in userInfoSubmit is what lets the Loading guard above
                    // block the next call.
                    state.copy(
                        userInfoSubmit = async,
                        userInfo = newUserInfo
                    )
                }
            }
        }
    }

}
