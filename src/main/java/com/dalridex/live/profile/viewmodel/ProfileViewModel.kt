/*
 * Holds the profile screen's state and starts its two network loads on the network scheduler. Each
 * result goes to a reducer object, which builds the next ProfileShowState from the current state
 * and the request's Async. pullUserInfo and pullUsingGoods do not depend on each other, so they
 * can run in any order. resetState clears the refresh flag both in the session cache and in state.
 * Each public method first lets an installed hot patch take over, and returns early if one does.
 */
package com.dalridex.live.profile.viewmodel

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.profile.cache.ProfileCache
import com.dalridex.live.profile.state.ProfileShowState
import com.dallaren.android.threadpool.PrekScheduler

class ProfileViewModel(initialState: ProfileShowState) : BaseMvRxViewModel<ProfileShowState>(
    initialState
) {

    fun pullUserInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23140).isSupported) {
            return
        }
        // Sends an empty request. Besides updating state, UserInfoReducer also saves the parsed
        // user globally.
        StudentApi.getUserInfo(Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request())
            .subscribeOn(PrekScheduler.network())
            .executeSafe(UserInfoReducer::reduce)
    }

    fun pullUsingGoods() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23142).isSupported) {
            return
        }
        // UsingGoodsReducer replaces the goods list only on success, so repeated pulls keep the
        // last loaded list while a new one is in flight.
        StudentApi.usingGoods(Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest())
            .subscribeOn(PrekScheduler.network())
            .executeSafe(UsingGoodsReducer::reduce)
    }

    fun resetState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23143).isSupported) {
            return
        }
        // The cache flag is cleared first, then the state update is queued, so needRefresh ends up
        // false in both places.
        ProfileCache.sessionCache.setRefresh(false)
        setState {
            ResetStateReducer.reduce(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
