/*
 * Drives the homepage. pullHomeData starts network requests whose results reducers fold into
 * MainState, and the screen uses that state to build module entrance icons and route their clicks
 * to feature screens. Icons are always fetched; user info, genius stars, goods, courseware preload
 * and the function-entrance check run only when logged in, otherwise user data is reset. A
 * successful user-info pull chains the learning-progress request. museumOpenPending and
 * museumIsOpen decide whether loadModuleIcons adds the museum entrance.
 */
package com.dalridex.live.homepage.viewmodel

import android.app.Activity
import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_check_rule_restrict.Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Request
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Request
import com.bytedance.npy_student_api.v1_get_learning_progress.Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Request
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Request
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.ModuleIconConfig
import com.bytedance.npy_student_api.v1_misc_check_function_entrance.Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Request
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.biz_api.museum_game_api.MuseumGameApiDelegate
import com.dalridex.live.ai_record_api.RecordCourseDelegate
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.calculate_api.CalculateDelegate
import com.dalridex.live.homepage.R
import com.dalridex.live.homepage.activity.MainActivity
import com.dalridex.live.homepage.router.HomeEntryRouter
import com.dalridex.live.homepage.store.MyCourseClickStore
import com.dalridex.live.homepage.view.HomepageEntranceViewModel
import com.dalridex.live.monitor.ClickStimulateGameEventHelper
import com.dalridex.live.my_course_api.MyCourseDelegate
import com.dalridex.live.preload_courseware_api.PreloadCoursewareDelegate
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.image.formatUrl
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class MainViewModel(initSate: MainState) : BaseMvRxViewModel<MainState>(initSate) {

    /**
     * Per instance, so only the first refreshOnResume call of each view model is skipped.
     */
    private var firstResume = true            // 首次 lifecycle onResume
    /**
     * Never assigned in this class. When true, both the logged-out branch of pullHomeData and a My
     * Course click set museumIsOpen to true after their state resets.
     */
    var museumOpenPending = false

    fun pullHomeData() {
        // 无论用户是否已登录都会调的
        pullAppIcons()

        // Login is read at call time, so a refresh after logout takes the reset branch and clears
        // user data.
        if (LoginApiDelegate.isLogin()) {
            // 用户登录才会调的
            pullStudentInfo()
            pullGeniusStar()
            pullUsingGoods()
            preloadCourseware()

            // checkFunctionEntrance动态控制功能入口(类型为1)
            checkFunctionEntrance(1)
        } else {
            // 未登录时重置状态
            setState(ResetStateReducer)

            // ResetStateReducer leaves museumIsOpen unchanged, so this only forces it to true when
            // an open is pending; without it the flag keeps whatever value it had.
            if (museumOpenPending) {
                updateMuseumFlag(true)
            }
        }
    }

    /**
     * 获取App Icon资源
     */
    private fun pullAppIcons() {
        // The request has no fields set; on failure AppIconReducer keeps the previous icons.
        val request = MiscGetAppIconV1Request()
        StudentApiRx.getAppIcon()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute(AppIconReducer)
    }

    /**
     * 加载模块Icon
     */
    fun loadModuleIcons(configurationType: Int) {
        // 服务端配置的icon资源
        // iconModuleType:1-我的课程; 2-我的测试; 3-AI课程; 4-速算; 5-博物馆
        val moduleTypes = if (configurationType == 1) {
            // configurationType 1 allows module types 3, 4, 1 and 2; any other value, e.g. 0,
            // allows only 4 and 1. The list is mutable so the museum type can be appended below.
            arrayListOf(
                3,
                4, 1, 2
            )
        } else {
            arrayListOf(4, 1)
        }

        // 加载入口
        withState {
            // Type 5 is added only when logged in and museumIsOpen, which updateMuseumFlag sets;
            // isShowMuseum from the entrance check is not read here.
            if (LoginApiDelegate.isLogin() && it.museumIsOpen) {
                moduleTypes.add(5)
            }
            // filterTo keeps the server's order of studyIconConfigs, not the order of moduleTypes:
            // server order 1, 3, 4 with configurationType 1 yields 1, 3, 4. Types not allowed are
            // dropped, and duplicate configs from the server are kept.
            val resultList = it.iconResponse?.data?.studyIconConfigs?.filterTo(ArrayList()) { item ->
                moduleTypes.contains(item.iconModuleType)
            }
            // A missing response or config list gives an empty list. AppIconReducer does not
            // rebuild moduleIcons, so new icons appear only on the next loadModuleIcons call.
            setState {
                copy(moduleIcons = resultList ?: emptyList())
            }
        }
    }

    /**
     * Called only from a successful user info pull, never directly from pullHomeData.
     */
    private fun pullLearningProgress() {
        LogDelegator.d("Homepage", "pullLearningProgress")
        StudentApi.getLearningProgress(GetLearningProgressV1Request())
            .subscribeOn(PrekScheduler.network())
            .execute(LearningProgressReducer)
    }

    /**
     * 预拉课件
     */
    private fun preloadCourseware() {
        PreloadCoursewareDelegate.preload()
    }

    private fun pullStudentInfo() {
        LogDelegator.d("Homepage", "pullStudentInfo")
        // The inline reducer also has side effects on success: it starts the learning-progress
        // pull and saves global user info before returning the new state.
        StudentApi
            .getUserInfo(UserGetInfoV1Request())
            .subscribeOn(PrekScheduler.network())
            .execute {
                if (it is Success) {
                    // Started on every successful response, even when data is null.
                    pullLearningProgress()
                    val data = it()?.data
                    data?.let {
                        // The second argument to saveGlobalUserInfo is true only when isComplete
                        // is exactly 1.
                        GlobalUserInfo().apply {
                            nickName = data.nickName
                            avatar = data.avatar
                            gender = data.gender
                            // Grade 0 or 99 is replaced by 15; any other grade, e.g. 3, passes
                            // through unchanged.
                            grade = if (data.grade == 0 || data.grade == 99) 15 else data.grade
                            birthday = data.birthday
                            userType = data.userType
                            studentId = data.studentId
                            // Any non-zero trialClassStatus counts as obtained, e.g. 2 gives true.
                            trialLessonObtained = data.trialClassStatus != 0
                        }.let { info ->
                            GlobalInfoApiDelegate.saveGlobalUserInfo(info, data.isComplete == 1)
                        }
                        LogDelegator.i("Homepage", "首页拉取用户信息成功, studentId: ${data.studentId}, userType:${data.userType}")
                    }
                    // A success without data stores null as studentInfo, replacing earlier info.
                    copy(studentInfo = data, getUserInfoApi = it)
                } else {
                    if (it is Fail) {
                        LogDelegator.i("Homepage", "首页拉取用户信息失败, err no ${it.getErrorNo()}, message: ${it.getErrorMsg()}, exception: ${it.error}")
                    }
                    // Loading and failure keep the last studentInfo and only record the request
                    // status.
                    copy(getUserInfoApi = it)
                }
            }
    }

    private fun pullGeniusStar() {
        LogDelegator.d("Homepage", "pullGeniusStar")
        StudentApi.getGeniusStar(GetGeniusStarV1Request())
            .subscribeOn(PrekScheduler.network())
            .execute(GeniusStarReducer)
    }

    private fun pullUsingGoods() {
        LogDelegator.d("Homepage", "call pullUsingGoods")
        val request = NpyV1UsingGoodsRequest()
        StudentApiRx.getUsingGoods()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute(UsingGoodsReducer)
    }

    /**
     * 获取CheckFunctionEntrance
     */
    private fun checkFunctionEntrance(type: Int) {
        // pullHomeData only ever sends type 1; the answer sets isShowMuseum through
        // CheckFunctionEntranceReducer.
        val request = CheckFunctionEntranceV1Request().apply {
            this.type = type
        }
        StudentApiRx.getCheckFunctionEntrance()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute(CheckFunctionEntranceReducer)
    }

    /**
     * 将 Long 格式化显示
     */
    fun formatCount(count: Long): String {
        // Below 100000 the plain number is returned, negatives included, and exactly 100000 gives
        // "10w". Above that the count is divided by 10000 and cut, not rounded, to one decimal.
        // For 123456 the double text is "12.3456", the '.' sits at index 2, the cut ends at 4, and
        // the result is "12.3w". For 100001 the result is "10.0w".
        return if (count < 100000L) {
            count.toString()
        } else if (count == 100000L) {
            "10w"
        } else {
            val originCountStr = (count.toDouble() / 10000).toString()
            val finalIndex = originCountStr.indexOf(".") + 2
            val formatResultStr = originCountStr.substring(0, finalIndex)
            "${formatResultStr}w"
        }
    }

    fun refreshOnResume() {
        // 首次 onResume 时跳过刷新, 之后每次 onResume 都重新拉取数据
        if (firstResume) {
            firstResume = false
            return
        } else {
            pullHomeData()
        }
    }

    fun openHomeEntry(activity: Activity) {
        HomeEntryRouter.open(activity)
    }

    /**
     * 模块入口
     */
    fun buildModuleIconItem(id: Int, controller: EpoxyController, config: ModuleIconConfig, activity: MainActivity) {
        // A new Epoxy model on each call; id is used as the model id inside the given controller.
        val mEntrance = HomepageEntranceViewModel()
        mEntrance.apply {
            this.id(id)
            setEntranceText(config.moduleName)
            val url = if (config.iconType == 2) {
                formatUrl(config.dynamicUri) + ".awebp"
            } else {
                if (config.staticUri.contains("res://")) {
                    config.staticUri
                } else {
                    formatUrl(config.staticUri) + ".png"
                }

            }
            setUrlPath(url)
            // Fallback drawable by module type; 2, 5 and any unknown type all fall back to
            // ic_eval.
            setDefaultRes(
                when (config.iconModuleType) {
                    2 -> R.drawable.ic_eval
                    1 -> R.drawable.ic_my_course
                    3 -> R.drawable.ic_ai_class
                    4 -> R.drawable.ic_count
                    else -> R.drawable.ic_eval
                }
            )
            // Each branch checks the downgrade feature_list for its own key and shows a toast
            // instead of opening the feature when the key is listed; types outside 1–5 do nothing.
            setEntranceClickListener {
                when (config.iconModuleType) {
                    // 我的课程
                    1 -> {
                        // These steps run before the downgrade check, so even a downgraded click
                        // marks My Course as clicked, applies MainStateResetter and re-applies a
                        // pending museum flag.
                        MyCourseClickStore.setClicked(true)
                        setState(MainStateResetter)
                        if (museumOpenPending) {
                            updateMuseumFlag(true)
                        }
                        if (NpySettingsDelegate.downgrade.feature_list.contains("myCourse")) {
                            ToastHelper.show(activity, com.dalridex.live.homepage.R.string.enter_downgrade_tips, !activity.loadStatus)
                        } else {
                            MyCourseDelegate.launchMyCourse(activity)
                        }

                    }
                    // 我的测试
                    2 -> {
                        if (NpySettingsDelegate.downgrade.feature_list.contains("myTest")) {
                            ToastHelper.show(activity, com.dalridex.live.homepage.R.string.enter_downgrade_tips, !activity.loadStatus)
                        } else {
                            EvaluationApiDelegate.launchSubjectEvaluationListActivity(activity)
                        }
                    }
                    // AI课程
                    3 -> {
                        if (NpySettingsDelegate.downgrade.feature_list.contains("aiCourse")) {
                            ToastHelper.show(activity, com.dalridex.live.homepage.R.string.enter_downgrade_tips, !activity.loadStatus)
                        } else {
                            RecordCourseDelegate.launchAiHome(activity)
                        }
                    }
                    // 速算
                    4 -> {
                        if (NpySettingsDelegate.downgrade.feature_list.contains("countTest")) {
                            ToastHelper.show(activity, com.dalridex.live.homepage.R.string.enter_downgrade_tips, !activity.loadStatus)
                        } else {
                            CalculateDelegate.launchCalculateHome(activity)
                        }
                    }
                    // 游戏博物馆
                    5 -> {
                        if (NpySettingsDelegate.downgrade.feature_list.contains("museum")) {
                            // 功能降级
                            ToastHelper.show(activity, com.dalridex.live.homepage.R.string.enter_downgrade_tips, !activity.loadStatus)
                        } else {
                            // The museum entry first goes through the rule-restrict request; the
                            // game or the restrict page opens only once that request answers.
                            checkRuleRestrict(activity)
                        }
                    }
                }
            }
        }
        mEntrance.addTo(controller)
    }

    /**
     * 请求博物馆规则是否限制
     */
    private fun checkRuleRestrict(context: Context) {
        // Subscribed directly instead of through execute, so the result never enters MainState;
        // disposeOnClear drops the subscription when the view model is cleared before a reply.
        val request = CheckRuleRestrictV1Request()
        StudentApiRx.getCheckRuleRestrict()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(
                {
                    val url = it.data.museumUrl
                    val builder = UrlBuilder(url)
                    // enter_from=homepage is added to whatever museumUrl the server returns.
                    builder.addParam("enter_from", "homepage")
                    val newUrl = builder.build()

                    // restrictType 为 1 时进入博物馆游戏, 否则进入限制页
                    val resType = it.data.restrictType
                    // Only restrictType 1 opens the game; any other value, e.g. 3, opens the
                    // restrict page with that value.
                    if (resType == 1) {
                        MuseumGameApiDelegate.launchMuseumGame(context, newUrl)
                    } else {
                        MuseumGameApiDelegate.launchGameRestrictPage(context, resType)
                    }
                    // Logged after either launch for every reply, with an empty label for types
                    // outside 1–4.
                    ClickStimulateGameEventHelper.logClickStimulateGame(
                        "homepage", when (resType) {
                            1 -> "enter"
                            2 -> "fail_over"
                            3 -> "fail_course"
                            4 -> "fail_relax"
                            else -> ""
                        }
                    )
                },
                RuleRestrictErrorConsumer
            )
            .disposeOnClear()
    }

    /**
     * 博物馆开启状态
     */
    fun updateMuseumFlag(isOpen: Boolean) {
        // moduleIcons is not rebuilt here, so the museum entrance appears or disappears only on
        // the next loadModuleIcons call.
        setState { copy(museumIsOpen = isOpen) }
    }

    companion object
}
