/*
 * Gathers student-side API calls into top-level values. Most are references to StudentApi members,
 * while some hold named objects such as ScheduleCardListV3Function. Uppercase constants give a few
 * of these values second names, and the StudentApiRx object hands out a subset through getters, so
 * every route reaches the same values. Nothing here keeps mutable state.
 */
package com.dalridex.live.api

import com.bytedance.npy_student_api.service.StudentApi

val preloadRoomList = StudentApi::preloadRoomList
val finishClassModule = StudentApi::finishClassModule
val classModule = StudentApi::getClassModule

/**
 * Unlike the StudentApi references around them, these hold named objects assigned directly.
 */
val scheduleCardList = ScheduleCardListV3Function
val levelList = LevelListFunction

// 课程列表
val systemCourseList = StudentApi::getSystemCourseList
val shortCourseList = StudentApi::getShortCourseList
val unitClassList = StudentApi::getUnitClassList
val classList = StudentApi::getClassListV2
val classCommentInfo = StudentApi::getClassCommentInfo

// 课中
val enterClassroom = StudentApi::enterClassroom
val obtainTrialClass = StudentApi::obtainTrialClass

val checkpointLeaderBoard = StudentApi::getCheckpointLeaderBoard
val enterCheckpoint = StudentApi::enterCheckpoint
/**
 * This private value and the public one below hold the same member reference; the private one
 * still leaves the file through GET_CALCULATE_RECORD__RX.
 */
private val checkpointInteractionList = StudentApi::getCheckpointInteractionList
val checkpointInteractionListAlt = StudentApi::getCheckpointInteractionList
val checkpointList = StudentApi::getCheckpointList
val checkpointInteractionDetail = StudentApi::getCheckpointInteractionDetail
val finishCheckpoint = StudentApi::finishCheckpoint

//事件上报
val reportEvent = StudentApi::reportEvent

val classModuleReport = ClassModuleReportFunction

val globalPopupWindow = GlobalPopupWindowFunction
// 录播列表
val recordCourseList = RecordCourseListFunction
val recordCourseInfo = StudentApi::getRecordCourseInfo
val commonUniqueData = CommonUniqueDataFunction
val recordModule = StudentApi::getRecordModule


val submitFeedback = StudentApi::submitFeedback
val appIcon = StudentApi::getAppIcon

//挂件
val pendantList = PendantListFunction
val usingGoods = NpyUsingGoodsFunction
val updatePendant = StudentApi::updatePendant

val preloadClassList = StudentApi::preloadClassList

val checkFunctionEntrance = StudentApi::checkFunctionEntrance

val checkRuleRestrict = StudentApi::checkRuleRestrict

val evaluationList = EvaluationListV2Function

val submitEvaluationPhoto = StudentApi::submitEvaluationPhoto

// Names other packages import for single calls.
val GET_CLASS_MODULE_REPORT = classModuleReport
/**
 * These aliases read properties declared above them, so they must stay below: top-level properties
 * initialize in file order, and reading one declared later would give null.
 */
val GET_COMMON_UNIQUE_DATA = commonUniqueData
val SUBMIT_FEEDBACK_RX_JAVA = submitFeedback
val GET_CALCULATE_HOME_LIST = checkpointList
/**
 * Public alias of the private checkpointInteractionList.
 */
val GET_CALCULATE_RECORD__RX = checkpointInteractionList

/**
 * Java-style access to the references above, as the screens and plug-ins call them
 * (StudentApiRx.getClassList().invoke(request)).
 */
object StudentApiRx {
    /**
     * Each getter returns the existing top-level value, so callers using this object and callers
     * importing the property directly hold the same object.
     */
    fun getEnterClassroom() = enterClassroom
    fun getClassList() = classList
    fun getClassModule() = classModule
    fun getUsingGoods() = usingGoods
    fun getUpdatePendant() = updatePendant
    fun getRecordModule() = recordModule
    fun getRecordCourseInfo() = recordCourseInfo
    fun getCheckRuleRestrict() = checkRuleRestrict
    /**
     * Returns the same value as getCheckRuleRestrict, under a second name.
     */
    fun checkRuleRestrictV1() = checkRuleRestrict
    fun getUnitClassList() = unitClassList
    fun getSystemCourseList() = systemCourseList
    fun getShortCourseList() = shortCourseList
    fun getRecordCourseList() = recordCourseList
    fun getPreloadClassList() = preloadClassList
    fun getPendantList() = pendantList
    fun getLevelList() = levelList
    fun getEvaluationList() = evaluationList
    fun getClassCommentInfo() = classCommentInfo
    fun getCheckpointInteractionDetail() = checkpointInteractionDetail
    fun getCheckFunctionEntrance() = checkFunctionEntrance
    fun getAppIcon() = appIcon
}
