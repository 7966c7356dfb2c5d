package com.dalridex.live.api

import com.bytedance.npy_student_api.service.CheckFunctionEntranceRxJava
import com.dalridex.live.api.CheckRuleRestrictFunction
import com.dalridex.live.api.ClassModuleReportFunction
import com.dalridex.live.api.CommonUniqueDataFunction
import com.dalridex.live.api.EnterCheckpointFunction
import com.dalridex.live.api.EnterClassroomFunction
import com.dalridex.live.api.EvaluationListV2Function
import com.dalridex.live.api.FinishCheckpointFunction
import com.dalridex.live.api.FinishClassModuleFunction
import com.dalridex.live.api.GetAppIconFunction
import com.dalridex.live.api.GetCheckpointInteractionDetailFunction
import com.dalridex.live.api.GetCheckpointInteractionListFunction
import com.dalridex.live.api.GetCheckpointInteractionListVariantFunction
import com.dalridex.live.api.GetCheckpointLeaderBoardFunction
import com.dalridex.live.api.GetCheckpointListFunction
import com.dalridex.live.api.GetClassCommentInfoFunction
import com.dalridex.live.api.GetClassListV2Function
import com.dalridex.live.api.GetClassModuleFunction
import com.dalridex.live.api.GetRecordCourseInfoFunction
import com.dalridex.live.api.GetRecordModuleFunction
import com.bytedance.npy_student_api.service.GetShortCourseListRxJava
import com.bytedance.npy_student_api.service.GetSystemCourseListRxJava
import com.bytedance.npy_student_api.service.GetUnitClassListV2RxJava
import com.dalridex.live.api.GlobalPopupWindowFunction
import com.dalridex.live.api.LevelListFunction
import com.dalridex.live.api.NpyUsingGoodsFunction
import com.dalridex.live.api.ObtainTrialClassFunction
import com.dalridex.live.api.PendantListFunction
import com.dalridex.live.api.PreloadClassListFunction
import com.dalridex.live.api.PreloadRoomListFunction
import com.dalridex.live.api.RecordCourseListFunction
import com.dalridex.live.api.ReportEventFunction
import com.dalridex.live.api.ScheduleCardListV3Function
import com.dalridex.live.api.SubmitEvaluationPhotoFunction
import com.dalridex.live.api.SubmitFeedbackFunction
import com.dalridex.live.api.UpdatePendantFunction

/**
 * Each val holds a callable reference, not a result. Invoking it runs the referenced function or
 * constructor again every time, so nothing here caches a response. Renaming a target breaks its
 * reference at compile time.
 */
val preloadRoomList = ::PreloadRoomListFunction
val finishClassModule = ::FinishClassModuleFunction
val classModule = ::GetClassModuleFunction

val scheduleCardList = ::ScheduleCardListV3Function
val levelList = ::LevelListFunction

// 课程列表
val systemCourseList = ::GetSystemCourseListRxJava
/**
 * This, unitClassList and systemCourseList above come from the npy_student_api service package,
 * not this one like most entries.
 */
val shortCourseList = ::GetShortCourseListRxJava
val unitClassList = ::GetUnitClassListV2RxJava
val classList = ::GetClassListV2Function
val classCommentInfo = ::GetClassCommentInfoFunction

// 课中
val enterClassroom = ::EnterClassroomFunction
val obtainTrialClass = ::ObtainTrialClassFunction

val checkpointLeaderBoard = ::GetCheckpointLeaderBoardFunction
val enterCheckpoint = ::EnterCheckpointFunction
/**
 * This is private, so only code in this file can use it. Callers elsewhere see only
 * checkpointInteractionListAlt below, which points at the non-variant function.
 */
private val checkpointInteractionList = ::GetCheckpointInteractionListVariantFunction
val checkpointInteractionListAlt = ::GetCheckpointInteractionListFunction
val checkpointList = ::GetCheckpointListFunction
val checkpointInteractionDetail = ::GetCheckpointInteractionDetailFunction
val finishCheckpoint = ::FinishCheckpointFunction

//事件上报
val reportEvent = ::ReportEventFunction

val classModuleReport = ::ClassModuleReportFunction

val globalPopupWindow = ::GlobalPopupWindowFunction
// 录播列表
val recordCourseList = ::RecordCourseListFunction
val recordCourseInfo = ::GetRecordCourseInfoFunction
val commonUniqueData = ::CommonUniqueDataFunction
val recordModule = ::GetRecordModuleFunction


val submitFeedback = ::SubmitFeedbackFunction
val appIcon = ::GetAppIconFunction

//挂件
val pendantList = ::PendantListFunction
val usingGoods = ::NpyUsingGoodsFunction
val updatePendant = ::UpdatePendantFunction

val preloadClassList = ::PreloadClassListFunction

/**
 * Like the course list entries, this target comes from the service package rather than this file's
 * package.
 */
val checkFunctionEntrance = ::CheckFunctionEntranceRxJava

val checkRuleRestrict = ::CheckRuleRestrictFunction

val evaluationList = ::EvaluationListV2Function

val submitEvaluationPhoto = ::SubmitEvaluationPhotoFunction
