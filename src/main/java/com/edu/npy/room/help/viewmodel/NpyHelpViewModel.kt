/*
 * Backs the in-class help screen: it tracks the user's feedback status inside a room, loads the
 * problem-type tags offered for selection, and submits the chosen tags and text. Construction
 * registers a room listener. On room entry that listener seeds the shared HelpStateManager status,
 * either from the enter-room info or from a fetch, then preloads problem types and subscribes to
 * user_state and take_screenshot messages. Exiting the room resets that state and unsubscribes.
 * The UI reads the LiveData fields and should call updateSubmitEnabled after tag or text edits and
 * loadProblemTypesIfNeeded before showing tags.
 */
package com.edu.npy.room.help.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.feedback.api.provider.IFeedbackProvider
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.AbsRoomManager
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.npy.room.help.log.HelpAppLog
import com.edu.npy.room.help.log.NpyHelpLog
import com.edu.npy.room.help.model.HelpStateManager
import com.edu.npy.room.help.widget.TagGroup
import edu.drariza.common.FeedbackStatus
import edu.drariza.common.ScreenshotUsageType
import edu.drariza.common.TakeScreenshotMessage
import edu.drariza.common.UserRoomRole
import edu.drariza.common.UserState
import edu.drariza.feedback.ProblemType
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import org.json.JSONObject
import java.io.IOException

class NpyHelpViewModel constructor(
    private val feedbackProvider: IFeedbackProvider,
    val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager
) : DisposableViewModel(), LifecycleObserver {

    var pendingCount = 0
    /**
     * Running totals of submit outcomes over this view model's lifetime; submitHelp's success and
     * error callbacks each increment one of them.
     */
    var submitSuccessCount = 0
    var submitFailCount = 0

    @Suppress("MemberVisibilityCanBePrivate")
    var inputText = ""
        set(value) {
            field = value
        }

    /**
     * Upper bound on the free-text length, a constant 100 returned on each read.
     */
    val maxInputLength: Int
        get() = 100

    // Submit errors of these types are reported as network failures
    val retryableExceptions: List<KClass<out IOException>> = listOf(
        HttpResponseException::class,
        com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException::class
    )
    /**
     * Holds the latest problem-list request; loadProblemTypes disposes the previous one before
     * starting another, while preloadHelpConfig simply overwrites it.
     */
    private var problemTypeDisposable: Disposable? = null
    private var submitDisposable: Disposable? = null
    /**
     * Listeners this instance added to roomManager, kept so onCleared can detach exactly these.
     */
    private val roomLifecycleListeners = mutableListOf<RoomLifecycleListener>()
    /**
     * Set on each room entry and cleared on exit, so the take_screenshot observer can be removed
     * using the same instance that was added.
     */
    private var screenshotObserver: MessageObserver<ByteArray?>? = null

    /**
     * Carries the uniq_id of a screenshot request whose usage is feedback; postValue lets the
     * message callback publish from any thread.
     */
    val screenShotLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val statusLiveData = MutableLiveData(HelpStatus.STATUS_DEFAULT)
    val submitResultLiveData = MutableLiveData<HelpSumbitResult>()
    /**
     * Tag groups filled by the UI; updateSubmitEnabled and submitHelp both read the selection from
     * here.
     */
    val tagGroups: MutableMap<String, TagGroup> = mutableMapOf()
    /**
     * Maps a problem type name to its problem list; an empty map is what makes
     * loadProblemTypesIfNeeded fetch again.
     */
    val problemTypes = mutableMapOf<String, List<ProblemType>>()
    val submitEnabledLiveData = MutableLiveData(false)
    val appLog = HelpAppLog()

    /**
     * Registering at construction lets room entry be seen before the help screen is opened, and
     * the shared status stays Unknown until a real value arrives.
     */
    init {
        registerRoomLifecycleListener()
        HelpStateManager.feedbackStatusLiveData.value = FeedbackStatus.FeedbackStatusUnknown
    }

    fun registerRoomLifecycleListener() {
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(info: EnterRoomInfo): Completable {
                HelpStateManager.setInRoom(true)
                // Only LiveRoomInfo carries userState; any other info type, or a missing feedback
                // status, falls through to a fetch by room id.
                val state = (info as? LiveRoomInfo)?.userState
                val userRole = state?.user_feedback_status
                if (userRole == null) {
                    HelpStateManager.getHelpStatus(info.roomInfo.room_id)
                        .applySchedulers()
                        .subscribe({ status ->
                            HelpStateManager.feedbackStatusLiveData.value = status
                            NpyHelpLog.logFetchStatus(Bundle().apply {
                                putString("success", "true")
                                putString("state", status.toString())
                            })
                        }, { e ->
                            NpyHelpLog.logFetchStatus(Bundle().apply {
                                putString("success", "false")
                                putString("message", e.toString())
                            })
                        })
                } else {
                    // Claimed is folded into Processing, as stateObserver also does, so both paths
                    // publish the same status for that case.
                    var status = userRole.feedback_status ?: FeedbackStatus.FeedbackStatusUnknown
                    if (status == FeedbackStatus.FeedbackStatusClaimed) {
                        status = FeedbackStatus.FeedbackStatusProcessing
                    }
                    // Marks the value as coming from the entry snapshot rather than a live
                    // message; stateObserver sets this flag to true.
                    HelpStateManager.setUpdatedByMessage(false)
                    HelpStateManager.feedbackStatusLiveData.value = status
                    HelpStateManager.setPromoter(userRole.promoter ?: UserRoomRole.UserRoomRoleUnknown)
                }
                // Problem types are fetched on every entry, so the help screen can usually open
                // without waiting for them.
                preloadHelpConfig()
                messageDispatcher.addKeyedObserver("user_state", stateObserver)
                // The payload is raw bytes decoded as TakeScreenshotMessage; a null payload is
                // dropped, and only feedback-usage requests are forwarded.
                messageDispatcher.addKeyedObserver(
                    "take_screenshot",
                    object : MessageObserver<ByteArray?> {
                        override fun onMessage(message: ByteArray?) {
                            val bytes = message ?: return
                            val takeMsg = TakeScreenshotMessage.ADAPTER.decode(bytes)
                            when (takeMsg.usage_type) {
                                ScreenshotUsageType.ScreenshotUsageTypeFeedback -> {
                                    screenShotLiveData.postValue(takeMsg.uniq_id)
                                }
                                else -> {}
                            }
                        }
                    }.also { screenshotObserver = it })
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                HelpStateManager.setInRoom(false)
                // Clears the shared help state so a later room starts fresh; removing both
                // observers stops messages from the old room updating it.
                HelpStateManager.reset()
                messageDispatcher.removeKeyedObserver("user_state", stateObserver)
                screenshotObserver?.let { messageDispatcher.removeKeyedObserver("take_screenshot", it) }
                screenshotObserver = null
                return Completable.complete()
            }
        }.also { roomLifecycleListeners.add(it) })
    }

    override fun onCleared() {
        // RoomManager has no remove method; the room managers hold the listeners.
        roomLifecycleListeners.forEach { (roomManager as? AbsRoomManager)?.removeRoomLifecycleListener(it) }
        roomLifecycleListeners.clear()
        super.onCleared()
    }

    fun updateSubmitEnabled() {
        // Counts the selected tags per group; for example groups with 0 and 2 selected give [0,
        // 2], which sums to 2 and enables submit.
        val selectedCounts = tagGroups.map { it.value.tags.count { tag -> tag.tagSelected } }
        // The isNotEmpty check is required because reduce throws on an empty list, as happens
        // before any groups are added.
        val hasSelectedTag = selectedCounts.isNotEmpty() && selectedCounts.reduce { a, b -> a + b } >= 1
        // Whitespace-only text counts as empty, matching the trim that submitHelp applies before
        // sending.
        val hasInputText = inputText.trim().isNotEmpty()
        val hasValidSubmitContent = hasSelectedTag || hasInputText
        submitEnabledLiveData.value = hasValidSubmitContent
    }

    fun preloadHelpConfig() {
        // Clearing first keeps a list from an earlier room from mixing with the new one; if the
        // fetch fails, the map stays empty and a later open fetches again.
        problemTypes.clear()
        problemTypeDisposable = feedbackProvider.getProblemList()
            .subscribe({
                // Entries are keyed by type_name, so a repeated name keeps the last list received.
                problemTypes.putAll(it.problem_type_list.map { t -> t.type_name to t.problem_type_list })
                NpyHelpLog.logPreloadConfig(Bundle().apply {
                    putString("result", "success")
                })
            }, {
                NpyHelpLog.logPreloadConfig(Bundle().apply {
                    putString("result", "fail")
                    putString("error", it.toString())
                })
            })
    }

    private fun loadProblemTypes() {
        // Cancels any in-flight fetch, including the preload, so two responses cannot both write
        // problemTypes and statusLiveData.
        problemTypeDisposable?.dispose()
        statusLiveData.value = HelpStatus.STATUS_LOADING
        problemTypeDisposable = feedbackProvider.getProblemList()
            .subscribe({
                problemTypes.putAll(it.problem_type_list.map { t -> t.type_name to t.problem_type_list })
                statusLiveData.value = HelpStatus.STATUS_LOAD_SUCCESS
                NpyHelpLog.logLoadConfig(Bundle().apply {
                    putString("result", "success")
                })
            }, {
                statusLiveData.value = HelpStatus.STATUS_ERROR
                NpyHelpLog.logLoadConfig(Bundle().apply {
                    putString("result", "fail")
                    putString("error", it.toString())
                })
            })
    }

    /**
     * Reuses types already loaded, whether by the preload or an earlier open, and fetches only
     * when the map is empty.
     */
    fun loadProblemTypesIfNeeded() {
        if (problemTypes.isEmpty()) {
            loadProblemTypes()
        } else {
            statusLiveData.value = HelpStatus.STATUS_LOAD_SUCCESS
        }
    }

    fun submitHelp() {
        // Unselected tags are skipped, and a tag without data or type_id is sent as id 0.
        val selectedTypeIds = tagGroups.values.flatMap { it.tags }
            .filter { it.isSelected }
            .map { it.data?.type_id?.toInt() ?: 0 }
        // Rounds the device score to the nearest whole number, with halves going to even: 3.5
        // gives 4.0 and 2.5 gives 2.0. The value is used only in the monitor events.
        val deviceLevel = Math.rint(ClassroomConfig.get().deviceConfig.deviceScore.invoke().toDouble())
        val inputtext = inputText.trim()
        // Only the ids and the trimmed text are sent; deviceLevel is computed beforehand so both
        // callbacks report the same value.
        submitDisposable = feedbackProvider.submitProblemV2(
            selectedTypeIds,
            inputtext
        ).subscribe({
            submitSuccessCount++
            submitResultLiveData.value = HelpSumbitResult.SUCCESS
            statusLiveData.value = HelpStatus.STATUS_SUBMIT_SUCCESS
            NpyHelpLog.logSubmit(Bundle().apply {
                putString("result", "success")
            })
            // A help_submit_result of 0 marks success; the error path below sends 2 for network
            // errors and 1 for everything else.
            ESDKMonitor.instance.sendEvent(
                "classroom_help_service",
                JSONObject().put("help_submit_result", 0)
                    .put("device_score", deviceLevel)
                    .put("help_submit_role", UserRoomRole.UserRoomRoleStudent.value)
                    .put("help_submit_type", 0),
                null
            )
            appLog.onEvent(
                "sdkclass_call_for_help",
                bundleOf("room_id" to ClassroomConfig.get().roomId, "call_type" to "self")
            )
        }, {
            submitFailCount++
            statusLiveData.value = HelpStatus.STATUS_LOAD_SUCCESS
            // The exception's type decides the result: for example, an HttpResponseException gives
            // FAIL_NETWORK, and any other error gives FAIL_NORMAL.
            val isNetworkException = retryableExceptions
                .any { clz -> clz.isInstance(it) }
            submitResultLiveData.value =
                if (isNetworkException) HelpSumbitResult.FAIL_NETWORK else HelpSumbitResult.FAIL_NORMAL
            // Selected tag names are logged as one list string such as [a, b], with the text null
            // for tags lacking data.
            val selectedTagNames = tagGroups.values.flatMap { it.tags }
                .filter { it.isSelected }
                .map { it.data?.type_name ?: "null" }
                .toString()
            NpyHelpLog.logSubmit(Bundle().apply {
                putString("result", "fail")
                putString("error", it.toString())
                putString("select-tag", selectedTagNames)
                putString("input", inputtext)
            })
            ESDKMonitor.instance.sendEvent(
                "classroom_help_service",
                JSONObject().put(
                    "help_submit_result",
                    if (isNetworkException) 2 else 1
                ).put("device_score", deviceLevel),
                null
            )
        })
    }

    /**
     * Receives live feedback-status updates while in a room; it is added on entry and removed on
     * exit.
     */
    val stateObserver: MessageObserver<UserState?> = object : MessageObserver<UserState?> {
        override fun onMessage(message: UserState?) {
            val state = message ?: return
            var status = state.user_feedback_status?.feedback_status
                ?: FeedbackStatus.FeedbackStatusUnknown
            val promoter = state.user_feedback_status?.promoter
                ?: UserRoomRole.UserRoomRoleUnknown
            if (status == FeedbackStatus.FeedbackStatusClaimed) {
                status = FeedbackStatus.FeedbackStatusProcessing
            }
            // The comparison happens after Claimed is folded into Processing. So Claimed arriving
            // while Processing is already shown, or any repeated status, changes nothing and logs
            // nothing.
            if (status == HelpStateManager.feedbackStatusLiveData.value) {
                return
            }
            // The monitor event carrying the promoter's role is sent only when the status changes
            // to Processing.
            if (status == FeedbackStatus.FeedbackStatusProcessing) {
                ESDKMonitor.instance.sendEvent(
                    "classroom_help_service", JSONObject()
                        .put("help_submit_role", promoter.value),
                    null
                )
            }
            HelpStateManager.setPromoter(
                state.user_feedback_status?.promoter ?: UserRoomRole.UserRoomRoleUnknown
            )
            HelpStateManager.setUpdatedByMessage(true)
            HelpStateManager.feedbackStatusLiveData.value = status
            val bundle = Bundle().apply {
                // Logs the status as received, before folding, so Claimed still appears in the
                // log.
                putString("status", state.user_feedback_status?.feedback_status.toString())
            }
            NpyHelpLog.logStatusChange(bundle)
        }
    }
}
