/*
 * Holds the home screen's immutable MvRx state: each backend call has an Async field for its
 * request status and a nullable field for the data taken from its response, plus UI flags. Two
 * defaults come from local storage when MainState() is built without them: whether the course
 * entry was clicked, and an icon response parsed from cached JSON. Because copy() passes the
 * current values on, those stores are read only when a fresh instance is built with defaults.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.UserInfoV1
import com.bytedance.npy_student_api.v1_check_rule_restrict.Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Response
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1.GeniusStarInfo
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Response
import com.bytedance.npy_student_api.v1_get_learning_progress.Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Response
import com.bytedance.npy_student_api.v1_get_learning_progress.Pb_NpyApiUserV1GetLearningProgress.LearningProgressInfoV1
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Response
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.ModuleIconConfig
import com.bytedance.npy_student_api.v1_misc_check_function_entrance.Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Response
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Response
import com.dalridex.live.homepage.store.Cache
import com.dalridex.live.homepage.store.MyCourseClickStore
import com.dallaren.android.json.GsonHolder

/**
 * Every Async field starts as Uninitialized, meaning its request has not been sent yet; the
 * matching data fields stay null or empty until filled in.
 */
data class MainState(
        val myCourseHasClicked: Boolean = MyCourseClickStore.hasClicked(),
        val needDismissPopupWindow: Boolean = false,
        val getUserInfoApi: Async<UserGetInfoV1Response> = Uninitialized,
        val getLearningProgressApi:Async<GetLearningProgressV1Response> = Uninitialized,
        val getGeniusStarNumApi:Async<GetGeniusStarV1Response> = Uninitialized,
        val getUsingGoodsApi:Async<NpyV1UsingGoodsResponse> = Uninitialized,
        val checkFunctionEntranceApi:Async<CheckFunctionEntranceV1Response> = Uninitialized,
        val CheckMuseumRuleRestrictRequest:Async<CheckRuleRestrictV1Response> = Uninitialized,
        val studentInfo: UserInfoV1? = null,
        val learningProgress:LearningProgressInfoV1? = null,
        val geniusStarNum: GeniusStarInfo? = null,
        val usingGoods: NpyUsingGoodsListStruct? = null,
        val iconResponse: MiscGetAppIconV1Response? = defaultIconResponse(),
        val moduleIcons:List<ModuleIconConfig> = emptyList(),
        val museumIsOpen:Boolean = false,
        val isShowMuseum: Boolean = false,
        val isLeaveStatusChange: Boolean = false
): MvRxState{
        /**
         * Holds the default-value helper, so it can be called from the constructor's parameter
         * list.
         */
        companion object {
                // Parses the cached icon config; null when it can't be parsed.
                private fun defaultIconResponse(): MiscGetAppIconV1Response? {
                        // The cached JSON is read each time a default iconResponse is needed.
                        val defaultData = Cache.getCachedIconJson()
                        return try {
                                // Gson returns null for null input instead of throwing, so an
                                // empty cache also gives a null default.
                                GsonHolder.GSON.fromJson(defaultData, MiscGetAppIconV1Response::class.java)
                        } catch (e: Exception) {
                                // Catching Exception covers malformed cached JSON, such as a
                                // JsonSyntaxException, so building the state never fails because
                                // of the cache.
                                e.printStackTrace()
                                // With a null default, code that reads iconResponse must handle it
                                // being absent.
                                null
                        }
                }
        }
}
