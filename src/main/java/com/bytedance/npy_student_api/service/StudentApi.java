/*
 * Exposes the student app's server endpoints as static calls that each return an RxJava Observable
 * of a typed response. Every public static method asks RpcService for an implementation of the
 * private StudentRpc interface and passes its single request object to the interface method of the
 * same name, handing back that method's Observable unchanged. The routing lives entirely in the
 * interface: each method's RpcOperation annotation names a POST and a path, and each is also
 * marked to add common parameters and to serialize as JSON. The class keeps no state and imposes
 * no order between calls, and it leaves threading, retries and error handling to the subscriber.
 */
package com.bytedance.npy_student_api.service;

import com.bytedance.npy_student_api.v1_check_rule_restrict.Pb_NpyStudentApiCheckRuleRestrictV1;
import com.bytedance.npy_student_api.v1_drop_mistake_outcome.Pb_NpyStudentApiDropMistakeOutcomeV1;
import com.bytedance.npy_student_api.v1_enter_checkpoint.Pb_NpyStudentApiEnterCheckpointV1;
import com.bytedance.npy_student_api.v1_enter_classroom.Pb_NpyStudentApiEnterClassroomV1;
import com.bytedance.npy_student_api.v1_finish_checkpoint.Pb_NpyStudentApiFinishCheckpointV1;
import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_detail.Pb_NpyStudentApiGetCheckpointInteractionDetailV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_list.Pb_NpyStudentApiGetCheckpointInteractionListV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_leaderboard.Pb_NpyStudentApiGetCheckpointLeaderBoardV1;
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1;
import com.bytedance.npy_student_api.v1_get_class_comment_info.Pb_NpyStudentApiGetClassCommentInfoV1;
import com.bytedance.npy_student_api.v1_get_class_module.Pb_NpyStudentApiGetClassModuleV1;
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1;
import com.bytedance.npy_student_api.v1_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV1;
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1;
import com.bytedance.npy_student_api.v1_get_learning_progress.Pb_NpyApiUserV1GetLearningProgress;
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1;
import com.bytedance.npy_student_api.v1_get_mistake_outcome_list.Pb_NpyStudentApiGetMistakeOutcomeListV1;
import com.bytedance.npy_student_api.v1_get_pendant_list.Pb_NpyStudentApiGetPendantListV1;
import com.bytedance.npy_student_api.v1_get_record_course_info.Pb_NpyStudentApiGetRecordCourseInfoV1;
import com.bytedance.npy_student_api.v1_get_record_course_list.Pb_NpyStudentApiGetRecordCourseListV1;
import com.bytedance.npy_student_api.v1_get_record_lesson_module.Pb_NpyStudentApiGetRecordModuleV1;
import com.bytedance.npy_student_api.v1_get_short_course_list.Pb_NpyStudentApiGetUserShortCourseListV1;
import com.bytedance.npy_student_api.v1_get_system_course_list.Pb_NpyStudentApiGetSystemCourseListV1;
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1;
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1;
import com.bytedance.npy_student_api.v1_misc_check_function_entrance.Pb_NpyStudentApiMiscCheckFunctionEntrance;
import com.bytedance.npy_student_api.v1_misc_feedback.Pb_NpyStudentApiMiscSubmitFeedbackV1;
import com.bytedance.npy_student_api.v1_misc_get_common_unique_data.Pb_NpyStudentApiMiscGetCommonUniqueDataV1;
import com.bytedance.npy_student_api.v1_misc_get_vcloud_sign.Pb_NpyStudentApiMiscGetVcloudSignV1;
import com.bytedance.npy_student_api.v1_misc_global_popup_window.Pb_NpyStudentApiMiscGetGlobalPopupWindowV1;
import com.bytedance.npy_student_api.v1_misc_report_event.Pb_NpyStudentApiMiscReportEventV1;
import com.bytedance.npy_student_api.v1_obtain_trial_class.Pb_NpyStudentApiObtainTrialClassV1;
import com.bytedance.npy_student_api.v1_preload_class_list.Pb_NpyStudentApiPreloadClassListV1;
import com.bytedance.npy_student_api.v1_preload_course_list.Pb_NpyStudentApiPreloadCourseListV1;
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1;
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2;
import com.bytedance.npy_student_api.v2_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV2;
import com.bytedance.npy_student_api.v2_get_unit_class_list.Pb_NpyStudentApiGetUnitClassListV2;
import com.bytedance.npy_student_api.v2_submit_evaluation_photo.Pb_NpyStudentApiSubmitEvaluationPhotoV2;
import com.bytedance.npy_student_api.v3_get_schedule_card_list.Pb_NpyStudentApiGetScheduleCardListV3;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.AddCommonParams;
import com.bytedance.rpc.annotation.RpcSerialize;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.serialize.SerializeType;

import io.reactivex.Observable;

/**
 * Final and made only of static members, so callers write StudentApi.method(request) and never
 * hold a client. Adding an endpoint takes two edits: a static wrapper here and an annotated
 * StudentRpc method with the same request and response types. The wrapper compiles only against a
 * matching interface signature, so a mismatch shows up at build time.
 */
public final class StudentApi {

    /**
     * Looks the implementation up on every call instead of keeping it in a field, so whether
     * instances are reused or rebuilt is decided wholly by RpcService. Because StudentRpc is
     * private, code outside this class cannot name it and must go through the wrappers below.
     */
    private static StudentRpc getRpcClient() {
        return RpcService.getService(StudentRpc.class);
    }

    /**
     * Reaches /api/npy/student/misc/v1/check_function_entrance/. The Observable is returned as is,
     * with no scheduler, retry or error mapping added, so any failure reaches the caller's
     * subscriber directly. The same holds for every wrapper in this class.
     */
    public static Observable<Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Response> checkFunctionEntrance(Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Request request) {
        return getRpcClient().checkFunctionEntrance(request);
    }

    /**
     * Reaches the only endpoint in the museum group,
     * /api/npy/student/museum/v1/check_rule_restrict/.
     */
    public static Observable<Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Response> checkRuleRestrict(Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Request request) {
        return getRpcClient().checkRuleRestrict(request);
    }

    /**
     * Reaches challenge/v1/drop_mistake_outcome, a sibling of the get_mistake_outcome_list path
     * used by getMistakeOutcomeList.
     */
    public static Observable<Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Response> dropMistakeOutcome(Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Request request) {
        return getRpcClient().dropMistakeOutcome(request);
    }

    /**
     * Reaches challenge/v1/enter_checkpoint. Nothing in this class ties it to finishCheckpoint, so
     * any sequencing between entering and finishing is up to the caller and the server.
     */
    public static Observable<Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Response> enterCheckpoint(Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request request) {
        return getRpcClient().enterCheckpoint(request);
    }

    /**
     * Reaches the course group at course/v1/enter_classroom, not the challenge group used by the
     * checkpoint calls above.
     */
    public static Observable<Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response> enterClassroom(Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request request) {
        return getRpcClient().enterClassroom(request);
    }

    /**
     * Reaches challenge/v1/finish_checkpoint with whatever the request holds. No check is made
     * here that enterCheckpoint was called first.
     */
    public static Observable<Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Response> finishCheckpoint(Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Request request) {
        return getRpcClient().finishCheckpoint(request);
    }

    /**
     * Reaches course/v1/finish_class_module, the same group as getClassModule and
     * getClassModuleReport.
     */
    public static Observable<Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Response> finishClassModule(Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request request) {
        return getRpcClient().finishClassModule(request);
    }

    /**
     * Reaches misc/v1/get_app_icon. The outer message class is named
     * Pb_NpyStudentApiMiscGetAppIcoV1 while its nested types say AppIcon, which matters when
     * importing or searching for them.
     */
    public static Observable<Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Response> getAppIcon(Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Request request) {
        return getRpcClient().getAppIcon(request);
    }

    /**
     * Reaches challenge/v1/get_checkpoint_interaction_detail. The list form is a separate path
     * with its own message class, so getting a list and a detail takes two calls.
     */
    public static Observable<Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Response> getCheckpointInteractionDetail(Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Request request) {
        return getRpcClient().getCheckpointInteractionDetail(request);
    }

    /**
     * Reaches challenge/v1/get_checkpoint_interaction_list, with request and response types
     * distinct from the detail call.
     */
    public static Observable<Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Response> getCheckpointInteractionList(Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Request request) {
        return getRpcClient().getCheckpointInteractionList(request);
    }

    /**
     * Reaches challenge/v1/get_checkpoint_leaderboard. The path writes leaderboard as one word,
     * while the method and types use LeaderBoard.
     */
    public static Observable<Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Response> getCheckpointLeaderBoard(Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Request request) {
        return getRpcClient().getCheckpointLeaderBoard(request);
    }

    /**
     * Reaches challenge/v1/get_checkpoint_list.
     */
    public static Observable<Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Response> getCheckpointList(Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Request request) {
        return getRpcClient().getCheckpointList(request);
    }

    /**
     * Reaches course/v1/get_class_comment_info.
     */
    public static Observable<Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Response> getClassCommentInfo(Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Request request) {
        return getRpcClient().getClassCommentInfo(request);
    }

    /**
     * Reaches course/v2/get_class_list. This class has no v1 class-list call, so the V2 suffix
     * only mirrors the path version.
     */
    public static Observable<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response> getClassListV2(Pb_NpyStudentApiGetClassListV2.GetClassListV2Request request) {
        return getRpcClient().getClassListV2(request);
    }

    /**
     * Reaches course/v1/get_class_module. Its report counterpart uses a separate path and message
     * class.
     */
    public static Observable<Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Response> getClassModule(Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request request) {
        return getRpcClient().getClassModule(request);
    }

    /**
     * Reaches course/v1/get_class_module_report.
     */
    public static Observable<Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response> getClassModuleReport(Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request request) {
        return getRpcClient().getClassModuleReport(request);
    }

    /**
     * Reaches misc/v1/get_common_unique_data.
     */
    public static Observable<Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Response> getCommonUniqueData(Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request request) {
        return getRpcClient().getCommonUniqueData(request);
    }

    /**
     * Reaches study/v1/get_evaluation_list. getEvaluationListV2 goes to study/v2 with its own
     * message types, so the version is fixed by the request type the caller builds. Switching
     * versions means building the other request class, not just calling the other method.
     */
    public static Observable<Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Response> getEvaluationListV1(Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Request request) {
        return getRpcClient().getEvaluationListV1(request);
    }

    /**
     * Reaches study/v2/get_evaluation_list, the same study version as submitEvaluationPhoto.
     */
    public static Observable<Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Response> getEvaluationListV2(Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request request) {
        return getRpcClient().getEvaluationListV2(request);
    }

    /**
     * Reaches user/v1/get_genius_star.
     */
    public static Observable<Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Response> getGeniusStar(Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Request request) {
        return getRpcClient().getGeniusStar(request);
    }

    /**
     * Reaches misc/v1/get_global_popup_window.
     */
    public static Observable<Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Response> getGlobalPopupWindow(Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Request request) {
        return getRpcClient().getGlobalPopupWindow(request);
    }

    /**
     * Reaches user/v1/get_learning_progress. Its message class is named
     * Pb_NpyApiUserV1GetLearningProgress, outside the Pb_NpyStudentApi naming the other calls
     * share.
     */
    public static Observable<Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Response> getLearningProgress(Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Request request) {
        return getRpcClient().getLearningProgress(request);
    }

    /**
     * Reaches course/v1/get_level_list.
     */
    public static Observable<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response> getLevelList(Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request request) {
        return getRpcClient().getLevelList(request);
    }

    /**
     * Reaches challenge/v1/get_mistake_outcome_list, the read side of the path that
     * dropMistakeOutcome posts to.
     */
    public static Observable<Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Response> getMistakeOutcomeList(Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request request) {
        return getRpcClient().getMistakeOutcomeList(request);
    }

    /**
     * Only call outside /api/npy/student: it posts to /api/mot_mall/npy/v1/using_goods/. Its types
     * follow an NpyV1UsingGoodsRequest/Response naming instead of the usual
     * ...V1Request/V1Response form.
     */
    public static Observable<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse> usingGoods(Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest request) {
        return getRpcClient().usingGoods(request);
    }

    /**
     * Reaches pendant/v1/get_pendant_list, in the same pendant group as updatePendant.
     */
    public static Observable<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response> getPendantList(Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request request) {
        return getRpcClient().getPendantList(request);
    }

    /**
     * Reaches record_course/v1/get_record_course_info.
     */
    public static Observable<Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Response> getRecordCourseInfo(Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Request request) {
        return getRpcClient().getRecordCourseInfo(request);
    }

    /**
     * Reaches record_course/v1/get_record_course_list.
     */
    public static Observable<Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Response> getRecordCourseList(Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Request request) {
        return getRpcClient().getRecordCourseList(request);
    }

    /**
     * Reaches record_course/v1/get_record_module. Its message class is imported from the
     * v1_get_record_lesson_module package, although the path and types say record module.
     */
    public static Observable<Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Response> getRecordModule(Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Request request) {
        return getRpcClient().getRecordModule(request);
    }

    /**
     * Reaches course/v3/get_schedule_card_list, the only v3 path in this class.
     */
    public static Observable<Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Response> getScheduleCardListV3(Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request request) {
        return getRpcClient().getScheduleCardListV3(request);
    }

    /**
     * Reaches course/v1/get_short_course_list. The outer class is
     * Pb_NpyStudentApiGetUserShortCourseListV1, while its nested types drop the User part.
     */
    public static Observable<Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Response> getShortCourseList(Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Request request) {
        return getRpcClient().getShortCourseList(request);
    }

    /**
     * Reaches course/v1/get_system_course_list.
     */
    public static Observable<Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Response> getSystemCourseList(Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Request request) {
        return getRpcClient().getSystemCourseList(request);
    }

    /**
     * Reaches course/v2/get_unit_class_list. Unlike getClassListV2, the method name carries no
     * version, even though the path is v2.
     */
    public static Observable<Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Response> getUnitClassList(Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Request request) {
        return getRpcClient().getUnitClassList(request);
    }

    /**
     * Reaches user/v1/get_info. The method name adds User, which the path lacks, so search by the
     * path segment get_info when tracing it server side.
     */
    public static Observable<Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Response> getUserInfo(Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request request) {
        return getRpcClient().getUserInfo(request);
    }

    /**
     * Reaches misc/v1/get_vcloud_sign.
     */
    public static Observable<Pb_NpyStudentApiMiscGetVcloudSignV1.GetVcloudSignV1Response> getVcloudSign(Pb_NpyStudentApiMiscGetVcloudSignV1.GetVcloudSignV1Request request) {
        return getRpcClient().getVcloudSign(request);
    }

    /**
     * Reaches course/v1/obtain_trial_class.
     */
    public static Observable<Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Response> obtainTrialClass(Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Request request) {
        return getRpcClient().obtainTrialClass(request);
    }

    /**
     * Reaches misc/v1/preload_class_list, which sits in the misc group rather than course, next to
     * preload_room_list.
     */
    public static Observable<Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Response> preloadClassList(Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Request request) {
        return getRpcClient().preloadClassList(request);
    }

    /**
     * Reaches misc/v1/preload_room_list. Its types come from the v1_preload_course_list package,
     * whose outer class says PreloadCourseList and whose nested types say PreloadRoomList.
     */
    public static Observable<Pb_NpyStudentApiPreloadCourseListV1.PreloadRoomListV1Response> preloadRoomList(Pb_NpyStudentApiPreloadCourseListV1.PreloadRoomListV1Request request) {
        return getRpcClient().preloadRoomList(request);
    }

    /**
     * Reaches misc/v1/report_event.
     */
    public static Observable<Pb_NpyStudentApiMiscReportEventV1.MiscReportEventV1Response> reportEvent(Pb_NpyStudentApiMiscReportEventV1.MiscReportEventV1Request request) {
        return getRpcClient().reportEvent(request);
    }

    /**
     * Reaches study/v2/submit_evaluation_photo.
     */
    public static Observable<Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Response> submitEvaluationPhoto(Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Request request) {
        return getRpcClient().submitEvaluationPhoto(request);
    }

    /**
     * Reaches pendant/v1/update_pendant.
     */
    public static Observable<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response> updatePendant(Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request request) {
        return getRpcClient().updatePendant(request);
    }

    /**
     * Reaches user/v1/update_info. Its import path has an extra proto segment,
     * v1_user_update_info.proto, unlike the other message imports at the top.
     */
    public static Observable<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response> updateUserInfo(Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request request) {
        return getRpcClient().updateUserInfo(request);
    }

    /**
     * Reaches misc/v1/submit_feedback. Its place at the end of this list has no effect, since
     * wrappers reach interface methods by name, not by position.
     */
    public static Observable<Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Response> submitFeedback(Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Request request) {
        return getRpcClient().submitFeedback(request);
    }

    /**
     * Describes each endpoint only through annotations; RpcService supplies the implementation, so
     * no method here has a body. Every static wrapper calls one method of this interface by the
     * same name. Renaming or retyping one side without the other stops the class from compiling.
     */
    private interface StudentRpc {
        Class serializeType = SerializeType.class;

        /**
         * Each operation below has the same shape: the RpcOperation string puts the POST verb
         * before the path, AddCommonParams is true, and serialization is JSON. A new endpoint that
         * needs something different must change its own annotations, since nothing is shared or
         * inherited between methods. The single parameter is named model throughout.
         */
        @RpcOperation("$POST /api/npy/student/museum/v1/check_rule_restrict/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Response> checkRuleRestrict(Pb_NpyStudentApiCheckRuleRestrictV1.CheckRuleRestrictV1Request model);

        /**
         * Start of the challenge group, which holds the checkpoint, interaction, leaderboard and
         * mistake-outcome paths, all at v1.
         */
        @RpcOperation("$POST /api/npy/student/challenge/v1/drop_mistake_outcome/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Response> dropMistakeOutcome(Pb_NpyStudentApiDropMistakeOutcomeV1.DropMistakeOutcomeV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/enter_checkpoint/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Response> enterCheckpoint(Pb_NpyStudentApiEnterCheckpointV1.EnterCheckpointV1Request model);

        /**
         * Start of the course/v1 entries. The course v2 and v3 paths appear near the end of the
         * interface instead of here.
         */
        @RpcOperation("$POST /api/npy/student/course/v1/enter_classroom/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response> enterClassroom(Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/finish_checkpoint/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Response> finishCheckpoint(Pb_NpyStudentApiFinishCheckpointV1.FinishCheckpointV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/finish_class_module/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Response> finishClassModule(Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/get_checkpoint_interaction_detail/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Response> getCheckpointInteractionDetail(Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/get_checkpoint_interaction_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Response> getCheckpointInteractionList(Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/get_checkpoint_leaderboard/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Response> getCheckpointLeaderBoard(Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/get_checkpoint_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Response> getCheckpointList(Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_class_comment_info/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Response> getClassCommentInfo(Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_class_module/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Response> getClassModule(Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_class_module_report/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response> getClassModuleReport(Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request model);

        /**
         * The study/v1 evaluation list. Its v2 counterpart and the photo submission sit in the
         * study/v2 block further down.
         */
        @RpcOperation("$POST /api/npy/student/study/v1/get_evaluation_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Response> getEvaluationListV1(Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Request model);

        /**
         * Start of the user/v1 reads. The get_info and update_info paths of the same group appear
         * later, after the pendant update.
         */
        @RpcOperation("$POST /api/npy/student/user/v1/get_genius_star/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Response> getGeniusStar(Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Request model);

        @RpcOperation("$POST /api/npy/student/user/v1/get_learning_progress/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Response> getLearningProgress(Pb_NpyApiUserV1GetLearningProgress.GetLearningProgressV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_level_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response> getLevelList(Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Request model);

        @RpcOperation("$POST /api/npy/student/challenge/v1/get_mistake_outcome_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Response> getMistakeOutcomeList(Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request model);

        /**
         * Pendant list read. The update path for the same group appears after the preload entries.
         */
        @RpcOperation("$POST /api/npy/student/pendant/v1/get_pendant_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Response> getPendantList(Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request model);

        /**
         * Start of the record_course group, which uses its own path segment rather than course.
         */
        @RpcOperation("$POST /api/npy/student/record_course/v1/get_record_course_info/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Response> getRecordCourseInfo(Pb_NpyStudentApiGetRecordCourseInfoV1.GetRecordCourseInfoV1Request model);

        @RpcOperation("$POST /api/npy/student/record_course/v1/get_record_course_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Response> getRecordCourseList(Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Request model);

        @RpcOperation("$POST /api/npy/student/record_course/v1/get_record_module/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Response> getRecordModule(Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_short_course_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Response> getShortCourseList(Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/get_system_course_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Response> getSystemCourseList(Pb_NpyStudentApiGetSystemCourseListV1.GetSystemCourseListV1Request model);

        /**
         * Mall endpoint whose path starts with /api/mot_mall instead of /api/npy/student. It still
         * carries the same common-params and JSON annotations as the rest.
         */
        @RpcOperation("$POST /api/mot_mall/npy/v1/using_goods/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse> usingGoods(Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest model);

        /**
         * Start of the misc/v1 block: app icon, function entrance, feedback, unique data,
         * signature, popup, event reporting and both preload lists.
         */
        @RpcOperation("$POST /api/npy/student/misc/v1/get_app_icon/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Response> getAppIcon(Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/check_function_entrance/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Response> checkFunctionEntrance(Pb_NpyStudentApiMiscCheckFunctionEntrance.CheckFunctionEntranceV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/submit_feedback/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Response> submitFeedback(Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/get_common_unique_data/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Response> getCommonUniqueData(Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/get_vcloud_sign/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscGetVcloudSignV1.GetVcloudSignV1Response> getVcloudSign(Pb_NpyStudentApiMiscGetVcloudSignV1.GetVcloudSignV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/get_global_popup_window/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Response> getGlobalPopupWindow(Pb_NpyStudentApiMiscGetGlobalPopupWindowV1.MiscGetGlobalPopupWindowV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/report_event/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiMiscReportEventV1.MiscReportEventV1Response> reportEvent(Pb_NpyStudentApiMiscReportEventV1.MiscReportEventV1Request model);

        @RpcOperation("$POST /api/npy/student/course/v1/obtain_trial_class/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Response> obtainTrialClass(Pb_NpyStudentApiObtainTrialClassV1.ObtainTrialClassV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/preload_class_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Response> preloadClassList(Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Request model);

        @RpcOperation("$POST /api/npy/student/misc/v1/preload_room_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiPreloadCourseListV1.PreloadRoomListV1Response> preloadRoomList(Pb_NpyStudentApiPreloadCourseListV1.PreloadRoomListV1Request model);

        @RpcOperation("$POST /api/npy/student/pendant/v1/update_pendant/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response> updatePendant(Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request model);

        @RpcOperation("$POST /api/npy/student/user/v1/get_info/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Response> getUserInfo(Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request model);

        @RpcOperation("$POST /api/npy/student/user/v1/update_info/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response> updateUserInfo(Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request model);

        /**
         * Start of the v2 entries, covering course class lists and study evaluation. Each has
         * request and response types separate from any v1 method with a similar name.
         */
        @RpcOperation("$POST /api/npy/student/course/v2/get_class_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response> getClassListV2(Pb_NpyStudentApiGetClassListV2.GetClassListV2Request model);

        @RpcOperation("$POST /api/npy/student/study/v2/get_evaluation_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Response> getEvaluationListV2(Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Request model);

        @RpcOperation("$POST /api/npy/student/course/v2/get_unit_class_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Response> getUnitClassList(Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Request model);

        @RpcOperation("$POST /api/npy/student/study/v2/submit_evaluation_photo/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Response> submitEvaluationPhoto(Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Request model);

        /**
         * Only v3 path. Its method name keeps the V3 suffix to tell it apart in the wrapper list.
         */
        @RpcOperation("$POST /api/npy/student/course/v3/get_schedule_card_list/")
        @AddCommonParams(true)
        @RpcSerialize(SerializeType.JSON)
        Observable<Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Response> getScheduleCardListV3(Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Request model);

    }

}
