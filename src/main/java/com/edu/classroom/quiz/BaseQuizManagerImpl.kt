/*
 * Tracks the classroom's quiz state and publishes it as LiveData: the shown quiz, its status, the
 * question in view and whether the quiz is interactive. Three inputs feed the shared quizList,
 * record maps, currentPage and fieldStatus, and they may arrive in any order: quiz-list loads from
 * requestSubject (onQuizList), fsm messages (handleFsm), and page changes matched against the
 * cached courseware (handlePage). The lateinit collaborators must be set before start, which hooks
 * up these inputs; release unhooks them. It also turns server questions into QuizQuestionInfo and
 * submits answers, leaving submit logging to the SubmitQuiz consumers.
 */
package com.edu.classroom.quiz

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.rxjava.ioMain
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder
import com.edu.classroom.courseware.api.provider.entity.AnswerInfo
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.quiz.api.QuizLog
import com.edu.classroom.quiz.api.QuizManager
import com.edu.classroom.quiz.api.QuizStatus
import com.edu.classroom.quiz.api.model.QuizAnswerSheetInfo
import com.edu.classroom.quiz.api.model.QuizInfo
import com.edu.classroom.quiz.api.model.QuizQuestionInfo
import com.edu.classroom.quiz.api.model.UserAnswerInfo
import com.edu.classroom.quiz.repo.QuizRepo
import com.edu.latex.android.HtmlParseCallback
import com.edu.latex.android.HtmlParser
import com.google.gson.reflect.TypeToken
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.page.Page
import edu.drariza.page.PageData
import edu.drariza.page.PageType
import edu.drariza.quiz.AnswerState
import edu.drariza.quiz.GetUserFullQuizRecordResponse
import edu.drariza.quiz.InteractiveQuestionType
import edu.drariza.quiz.InteractiveStrategy
import edu.drariza.quiz.OptionLayout
import edu.drariza.quiz.Quiz
import edu.drariza.quiz.QuizQuestion
import edu.drariza.quiz.QuizRecord
import edu.drariza.quiz.QuizState
import edu.drariza.quiz.SubmitQuizRequest
import edu.drariza.quiz.SubmitQuizResponse
import edu.drariza.quiz.UserQuestionRecord
import edu.drariza.quiz.UserQuizAnswer
import edu.drariza.quiz.UserQuizRecord
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Fills [QuizQuestionInfo.userAnswerInfo] from the user's record, or with an empty answer when there is no record.
 */
fun QuizQuestionInfo.parseUserAnswer(record: UserQuestionRecord?) {
    // A record means the answer was submitted: rightness comes from answer_state, and the selected
    // options are read back out of the answer JSON under the answer key.
    if (record != null) {
        userAnswerInfo = UserAnswerInfo()
        userAnswerInfo.setAnswerKey(getFirstPageIdOrDefault(0, "0"))
        userAnswerInfo.setUserAnswers(record.user_answers)
        userAnswerInfo.setRight(record.answer_state == AnswerState.AnswerStateRight)
        userAnswerInfo.setQuestionId(questionId)
        // Sorted and deduplicated, so answer results ["C", "A", "C"] end up as {A, C}.
        val selectedOptions = sortedSetOf<String>()
        var answerMap: Map<String, AnswerInfo?>? = null
        // A parse failure is swallowed and leaves answerMap null. So does an empty JSON string,
        // for which Gson returns null. Either way no options are selected.
        try {
            answerMap = GsonUtil.gson.fromJson(
                userAnswerInfo.getAnswerJson() ?: "",
                object : TypeToken<HashMap<String, AnswerInfo?>?>() {}.type
            )
        } catch (e: Exception) {
        }
        if (answerMap != null) {
            val answerInfo = answerMap[userAnswerInfo.getAnswerKey()]
            if (answerInfo != null) {
                val answers = answerInfo.getAnswerResult()
                if (answers != null) {
                    for (answer in answers) {
                        selectedOptions.add(answer)
                    }
                }
            }
        }
        userAnswerInfo.setSelectedOptions(selectedOptions)
        userAnswerInfo.setSubmitted(true)
    } else {
        // Without a record the answer is blank, unsubmitted and not right.
        userAnswerInfo = UserAnswerInfo()
        userAnswerInfo.setAnswerKey(getFirstPageIdOrDefault(0, "0"))
        userAnswerInfo.setQuestionId(questionId)
        userAnswerInfo.setSelectedOptions(sortedSetOf<String>())
        userAnswerInfo.setSubmitted(false)
        userAnswerInfo.setRight(false)
        // A failure anywhere in this block is swallowed, leaving the answer infos and answer JSON
        // unset.
        try {
            // Each localizedTexts entry built by parseQuestion maps the answer key to an
            // AnswerInfo whose result is one option. Emptying that result gives a blank answer of
            // the same shape: an entry whose result was [A] becomes one whose result is [].
            val json = localizedTexts.values?.firstOrNull() ?: ""
            val answerMap: Map<String, AnswerInfo?> =
                GsonUtil.gson.fromJson(json, object : TypeToken<HashMap<String, AnswerInfo?>?>() {}.type)
            answerMap[userAnswerInfo.getAnswerKey()]?.setAnswerResult(ArrayList<String>())
            userAnswerInfo.setAnswerInfos(answerMap)
            userAnswerInfo.setAnswerJson(GsonUtil.gson.toJson(answerMap))
        } catch (e: Exception) {
        }
    }
}

/**
 * Subclasses supply createQuizInfo. The class is its own CoroutineScope on a MainScope, so launch
 * here and in SubmitQuizError runs on the main thread, where LiveData values may be set directly.
 */
abstract class BaseQuizManagerImpl(private val roomId: String) : QuizManager, CoroutineScope {
    /**
     * MainScope has a SupervisorJob. release cancels only its children, so the scope can still
     * launch after a later start.
     */
    private val coroutineScope = MainScope()
    /**
     * Each Request pushed here becomes one fetch. flatMapSingle runs fetches side by side and
     * delivers results as they complete.
     */
    private val requestSubject = PublishSubject.create<Request>()

    private data class Request(val roomId: String, val forced: Boolean)

    private val disposables by lazy { CompositeDisposable() }
    /**
     * Replaced wholesale by each successful load, in the order of the response's quiz_list.
     */
    val quizList by lazy { mutableListOf<QuizInfo>() }
    /**
     * Requests whose fetch is in flight. Entries are added on subscribe and removed on finish, so
     * findQuizInfo can avoid starting a second load.
     */
    private val requestList by lazy { mutableSetOf<Request>() }
    /**
     * Merged on each load and never cleared here. resolveQuizStatus rewrites quiz_state so that
     * handlePage later sees whether a quiz ended.
     */
    val quizRecordMap by lazy { mutableMapOf<String, QuizRecord>() }
    val userQuizRecordMap by lazy { mutableMapOf<String, UserQuizRecord>() }
    private val mutableQuizStatus = MutableLiveData<QuizStatus>()
    val mutableQuizInfo = MutableLiveData<QuizInfo>()
    internal val mutableQuestionIndex = MutableLiveData<Int>()
    private val mutableQuestionId = MutableLiveData<String>()
    private val mutableInteractive = MutableLiveData<Boolean>()
    override val quizStatus: LiveData<QuizStatus> = mutableQuizStatus
    override val interactive: LiveData<Boolean> = mutableInteractive
    override val quizInfo: LiveData<QuizInfo> = mutableQuizInfo
    override val questionIndex: LiveData<Int> = mutableQuestionIndex
    override val questionId: LiveData<String> = mutableQuestionId
    private val mutableQuizUpdate = MutableLiveData<QuizInfo>()
    override val quizUpdates: LiveData<QuizInfo> = mutableQuizUpdate
    private var quizIndex = -1
    private var pageIndex = -1
    /**
     * The last quiz page handled, or null after a page that is not a quiz page. onQuizList replays
     * it, and handleFsm reads its question id.
     */
    private var currentPage: Page? = null
    /**
     * Once true, updateQuizState does nothing. It is never set back to false, so quizUpdates gets
     * at most one value per manager.
     */
    private var pageDispatched: Boolean = false
    /**
     * Collaborators set after construction. start and release use messageDispatcher and
     * pageManager, so these must be set before either call.
     */
    lateinit var messageDispatcher: MessageDispatcher
    lateinit var repo: QuizRepo
    lateinit var quizDataDecoder: QuizDataDecoder
    lateinit var coursewareManager: CoursewareManager
    lateinit var pageManager: PageManager
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    /**
     * Base time for the submit trace id and the success duration; both submit result consumers
     * reset it to 0.
     */
    internal var lastUpdateTime = 0L
    /**
     * Quiz field status of the last decoded fsm message; null before one arrives or after a reset.
     * handleFsm compares against it so interactive is published only on changes.
     */
    private var fieldStatus: FsmField.FieldStatus? = null

    /**
     * A quiz page with a quiz id becomes currentPage. If its quiz differs from the shown one and
     * is in the list, that quiz is shown with status QuizUnInit, or QuizEnded when its record has
     * ended. Any other page clears the shown quiz and stops updateQuizState for good; this
     * includes a page missing from the courseware cache.
     */
    private fun handlePage(page: Page?) {

        if (page?.quiz?.quiz_id != null && page.page_type == PageType.PageTypeQuiz) {
            currentPage = page
            updateQuizState()
            // While a quiz is running, turning to a page of that same quiz changes nothing, not
            // even the question.
            if (isQuizBegun()) {
                if (mutableQuizInfo.value?.quizId != page.quiz.quiz_id) {
                    // A null result here may start a forced load; onQuizList then replays
                    // currentPage through this method.
                    findQuizInfo(page.quiz.quiz_id)?.let { quizInfo ->
                        var quizStatus = QuizStatus.QuizUnInit
                        quizRecordMap[page.quiz.quiz_id]?.let { quizRecord ->
                            if (quizRecord.quiz_state == QuizState.QuizStateEnded) {
                                quizStatus = QuizStatus.QuizEnded
                                Logger.d("BaseQuizManager", "handle page isInQuizing:${page} quizStatus:$quizStatus")
                            }
                        }
                        mutableQuizInfo.value = quizInfo
                        mutableQuizStatus.value = quizStatus
                        if (quizStatus == QuizStatus.QuizEnded) {
                            // An ended quiz also moves questionId to the page's question.
                            goToQuestionPage(page.quiz.quiz_id, page.quiz.question_id)
                        }
                    }
                }
            } else {
                // Outside a running quiz the status is also stored on the QuizInfo itself, which
                // the running branch above does not do.
                if (page.quiz.quiz_id != mutableQuizInfo.value?.quizId) {
                    val quizInfo = findQuizInfo(page.quiz.quiz_id)
                    quizInfo?.let {
                        var quizStatus = QuizStatus.QuizUnInit
                        quizRecordMap[page.quiz.quiz_id]?.let { quizRecord ->
                            if (quizRecord.quiz_state == QuizState.QuizStateEnded) {
                                quizStatus = QuizStatus.QuizEnded
                            }
                        }
                        quizInfo.quizStatus = quizStatus
                        mutableQuizInfo.value = quizInfo
                        mutableQuizStatus.value = quizStatus
                        Logger.d("BaseQuizManager", "handle page !isInQuizing not equals:${page} quizStatus:$quizStatus")
                        if (quizStatus == QuizStatus.QuizEnded) {
                            goToQuestionPage(page.quiz.quiz_id, page.quiz.question_id)
                        }
                    }
                } else {
                    // Same quiz already shown: the question follows the page once the status is
                    // not QuizUnInit. For example, with status QuizEnded, a turn to question q2
                    // sets questionId to q2.
                    if (mutableQuizStatus.value != QuizStatus.QuizUnInit) {
                        goToQuestionPage(page.quiz.quiz_id, page.quiz.question_id)
                    }
                }
            }

        } else {
            // Setting pageDispatched here stops updateQuizState from posting anything later.
            mutableQuizInfo.value = null
            currentPage = null
            pageDispatched = true
        }
    }

    /**
     * Kept as one instance, because removeKeyedObserver in release needs the same object that
     * start registered.
     */
    private val fsmObserver = object : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            handleFsm(message)
        }
    }

    /**
     * Follows the room (the entry the handlers above were joined by): each requested load fills
     * the quiz list and records, the fsm's quiz field drives the status, and the teacher's page
     * is looked up in the room's courseware, so a quiz page shows its quiz.
     */
    open fun start() {
        // fetchQuizList maps errors to Result.failure, so a failed load never ends this stream and
        // later requests still run.
        disposables.add(requestSubject.flatMapSingle { requestQuizList(it) }.subscribe { onQuizList(it) })
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
        // Page data is handled on the main thread, because handlePage sets LiveData values
        // directly.
        disposables.add(pageManager.observePageData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handlePage(findPage(it)) }, { it.printStackTrace() }))
        requestSubject.onNext(Request(roomId, forced = false))
    }

    open fun release() {
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
        // clear, unlike dispose, keeps the container usable, so start can add to it again.
        disposables.clear()
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Null when the courseware cache is absent or lacks the page id; handlePage treats that like a
     * page that is not a quiz page.
     */
    private fun findPage(pageData: PageData): Page? =
        CourseWareCache.get()?.page_list?.firstOrNull { it.page_id == pageData.page_id }

    /** A failed load keeps what was there; a page shown before the list arrived gets its quiz now. */
    private fun onQuizList(result: Result<Pair<GetUserFullQuizRecordResponse, List<QuizInfo>>>) {
        val (response, list) = result.getOrNull() ?: return
        quizList.clear()
        quizList.addAll(list)
        response.quiz_record_map?.let { quizRecordMap.putAll(it) }
        response.user_quiz_record_map?.let { userQuizRecordMap.putAll(it) }
        // Replays the last quiz page now that findQuizInfo can find its quiz, then retries the
        // one-off update, which needs a non-empty list.
        currentPage?.let { handlePage(it) }
        updateQuizState()
    }

    open fun isQuizBegun(): Boolean {
        return mutableQuizStatus.value == QuizStatus.QuizBegin
    }

    /**
     * Maps the fsm quiz field to a status and keeps the local record's quiz_state in step. QuizOn
     * gives QuizBegin and marks the record begun. QuizOff gives QuizEnded only when the quiz was
     * running or its record had already ended; otherwise, as for any other field status, the
     * result is QuizDefault. Example: QuizBegin followed by QuizOff yields QuizEnded and logs
     * quiz_end.
     */
    private fun resolveQuizStatus(quizId: String, quizStatus: FsmField.FieldStatus): QuizStatus {
        var quizStatusCopy = QuizStatus.QuizDefault
        when (quizStatus) {
            FsmField.FieldStatus.QuizOn -> {
                quizStatusCopy = QuizStatus.QuizBegin
                quizRecordMap[quizId]?.also { quizRecord ->
                    if (quizRecord.quiz_state != QuizState.QuizStateBegun) {
                        quizRecordMap[quizId] =
                            quizRecord.newBuilder().quiz_state(QuizState.QuizStateBegun).build()
                    }
                }
                // Logged only on the move into QuizBegin, not for repeated QuizOn messages.
                if (mutableQuizStatus.value != QuizStatus.QuizBegin) {
                    QuizLog.logEvent("quiz_start", Bundle().apply {
                        this.putString("quiz_id", quizId)
                    })
                }
            }
            FsmField.FieldStatus.QuizOff -> {
                if (mutableQuizStatus.value == QuizStatus.QuizBegin) {
                    quizStatusCopy = QuizStatus.QuizEnded
                    quizRecordMap[quizId]?.also { quizRecord ->
                        if (quizRecord.quiz_state != QuizState.QuizStateEnded) {
                            quizRecordMap[quizId] =
                                quizRecord.newBuilder().quiz_state(QuizState.QuizStateEnded).build()
                        }
                    }
                    QuizLog.logEvent("quiz_end", Bundle().apply {
                        this.putString("quiz_id", quizId)
                    })
                } else {
                    quizRecordMap[quizId]?.also { quizRecord ->
                        if (quizRecord.quiz_state == QuizState.QuizStateEnded) {
                            quizStatusCopy = QuizStatus.QuizEnded
                        }
                    }
                }
            }
            else -> {}
        }
        return quizStatusCopy
    }

    /**
     * Runs in the main-scope coroutine, so the LiveData writes after decoding happen on the main
     * thread. A missing quiz field or an empty decoded quiz id clears all quiz state. A null
     * decode result changes nothing, not even fieldStatus.
     */
    private fun handleFsm(fsm: Fsm) {
        launch {
            if (fsm.quiz == null) {
                clearQuizState()
                return@launch
            }
            quizDataDecoder.decodeAsync(fsm.quiz.data)?.let { quizData ->
                if (quizData.quiz_id.isNullOrEmpty()) {
                    clearQuizState()
                    return@launch
                }
                // Example: QuizOn, QuizOn, QuizOff publishes true once and then false. After a
                // reset, the first message always publishes.
                if (fsm.quiz.status != fieldStatus) {
                    mutableInteractive.value = fsm.quiz.status == FsmField.FieldStatus.QuizOn
                }
                // Only the shown quiz gets a status; a message about another quiz just records
                // fieldStatus.
                if (quizData.quiz_id == quizInfo.value?.quizId) {
                    val quizStatus = resolveQuizStatus(quizData.quiz_id, fsm.quiz.status)
                    mutableQuizInfo.value?.quizStatus = quizStatus
                    // The status is written onto the QuizInfo every time, but it is published and
                    // reported only when it changes.
                    if (quizStatus != mutableQuizStatus.value) {
                        QuizLog.reportQuizStatusChanged(quizStatus)
                        mutableQuizStatus.value = quizStatus
                        if (quizStatus == QuizStatus.QuizEnded && currentPage != null) {
                            Logger.d("BaseQuizManager", "handle page handleFsm QuizEnded")
                            goToQuestionPage(currentPage!!.quiz.quiz_id, currentPage!!.quiz.question_id)
                        }
                    }
                }
                // Stored after the comparison above, so the next message is compared with this
                // one.
                fieldStatus = fsm.quiz.status
                updateQuizState()
            }
        }

    }

    /**
     * Fetches by the manager's roomId. The request only brackets the fetch in requestList: it is
     * entered on subscribe and removed on success or error.
     */
    private fun requestQuizList(request: Request) = fetchQuizList(roomId)
        .doOnSubscribe { requestList.add(request) }
        .doOnError { it.printStackTrace() }
        .doFinally { requestList.remove(request) }

    /**
     * With a loaded list, returns the matching quiz, or null without loading again. With an empty
     * list, returns null and pushes a forced load unless one is in flight; the quiz then arrives
     * through onQuizList replaying the page.
     */
    open fun findQuizInfo(quizId: String): QuizInfo? {
        if (quizList.isNotEmpty()) {
            return quizList.firstOrNull { it.quizId == quizId }
        }
        if (!hasRequest(roomId)) {
            requestSubject.onNext(Request(roomId, forced = true))
            QuizLog.logEvent("request quiz list by start quiz action")
        }
        return null
    }

    private fun hasRequest(roomId: String): Boolean {
        return requestList.firstOrNull { it.roomId == roomId } != null
    }

    /**
     * Moves questionId only for the shown quiz, and not when that question is already current, so
     * observers get no repeated value.
     */
    open fun goToQuestionPage(quizId: String?, questionId: String?) {
        val quizInfo = mutableQuizInfo.value ?: return
        if (quizInfo.quizId != quizId) return
        if (mutableQuestionId.value == questionId) return
        QuizLog.logEvent("${"go question page"} $quizId $questionId")
        mutableQuestionId.value = questionId
    }

    /**
     * Builds one QuizInfo per quiz in quiz_list, from that quiz's record, user record and
     * stimulate content plus the shared CDN prefix; any of these maps may be missing. Failures
     * become Result.failure so the request stream survives them.
     */
    private fun fetchQuizList(roomId: String): Single<Result<Pair<GetUserFullQuizRecordResponse, List<QuizInfo>>>> {
        QuizLog.reportGetQuizList()
        return repo.getFullQuizRecord(roomId)
            .map { response ->
                response.quiz_list.map { quiz ->
                    val quizRecord = response.quiz_record_map?.get(quiz.quiz_id)
                    val userRecord = response.user_quiz_record_map?.get(quiz.quiz_id)
                    val eaCdnPrefix = response.ea_cdn_prefix
                    val stimulateContent = response.quiz_stimulate_content_map?.get(quiz.quiz_id)
                    createQuizInfo(quizRecord, userRecord, quiz, eaCdnPrefix, stimulateContent)
                }.let { response to it }
            }
            .map { Result.success(it) }
            .onErrorReturn {
                Result.failure<Pair<GetUserFullQuizRecordResponse, List<QuizInfo>>>(it)
            }
            .ioMain()
    }

    /**
     * Called once per quiz of each load. The two records and stimulateContent are null when the
     * response has none for that quiz.
     */
    abstract fun createQuizInfo(
        quizRecord: QuizRecord?,
        userRecord: UserQuizRecord?,
        quiz: Quiz?,
        eaCdnPrefix: String,
        stimulateContent: String?
    ): QuizInfo

    /**
     * A response without a user record changes nothing. Otherwise the record is stored. If the
     * quiz is in the list, it is also marked submitted, and every question's answer and the answer
     * sheet are rebuilt in question order. It is republished only when it is the shown quiz.
     */
    open fun onQuizSubmitted(
        quizId: String,
        response: SubmitQuizResponse?
    ) {
        val userQuizRecord = response?.user_quiz_record ?: return
        userQuizRecordMap[quizId] = userQuizRecord
        val quizInfo = quizList.firstOrNull { it.quizId == quizId } ?: return
        quizInfo.userQuizRecord = userQuizRecord
        quizInfo.isSubmitted = true
        val answers = QuizAnswerSheetInfo().apply {
            userQuestionRecords = arrayListOf()
        }
        quizInfo.questionList?.forEach { question ->
            question.parseUserAnswer(
                userQuizRecord.user_question_record_map?.get(question.questionId)
            )
            answers.userQuestionRecords.add(question.userAnswerInfo)
        }
        quizInfo.answerSheetInfo = answers
        quizInfo.extraInfo = response.stimulate_content
        if (quizId == this.quizInfo.value?.quizId) {
            mutableQuizInfo.value = quizInfo
        }
    }

    /**
     * Converts a server question into QuizQuestionInfo: parses the answers and options JSON and
     * strips answer and audio tags from the content. For types "1", "43" and "7" it builds
     * per-option answer JSON in localizedTexts, which parseUserAnswer later uses as a template.
     * tags collects the correct option keys.
     */
    fun parseQuestion(
        question: QuizQuestion?,
        cdnPrefix: String
    ): QuizQuestionInfo {
        val questionInfo = QuizQuestionInfo()
        if (questionInfo.pageUrls == null) {
            questionInfo.setPageUrlList(ArrayList())
        } else {
            questionInfo.pageUrls.clear()
        }
        // Index 0 is this empty placeholder, with the parser's answer ids after it. An empty first
        // entry makes the answer key below "0".
        questionInfo.pageUrls.add("")
        HtmlParser.fromHtml(question?.question?.content ?: "", object : HtmlParseCallback {
            override fun onAnswerIdParsed(answerId: String) {
                questionInfo.pageUrls.add(answerId)
            }
        })
        questionInfo.questionId = question?.question?.question_id ?: ""
        questionInfo.options = question?.question?.options ?: ""
        questionInfo.answers = question?.question?.answers ?: ""
        questionInfo.hintText = question?.question?.hint_text ?: ""
        questionInfo.ossBaseUrl = cdnPrefix
        questionInfo.questionMode = question?.question_mode
        questionInfo.optionLayout = question?.interactive_index ?: 0
        questionInfo.interactiveQuestionType = question?.interactive_question_type
            ?: InteractiveQuestionType.InteractiveQuestionTypeUnknown
        questionInfo.interactiveStrategy =
            question?.strategy ?: InteractiveStrategy.InteractiveStrategyUnknown
        var answerInfos: Map<String, AnswerInfo>? = null
        var optionInfos: Map<String, Map<String, String>>? = null
        try {
            answerInfos = GsonUtil.gson.fromJson(
                question?.question?.answers ?: "",
                object : TypeToken<Map<String, AnswerInfo>>() {}.type
            )
        } catch (e: Exception) {
            // malformed answers leave the map empty
        }
        try {
            optionInfos = GsonUtil.gson.fromJson(
                question?.question?.options ?: "",
                object : TypeToken<Map<String, Map<String, String>>>() {}.type
            )
        } catch (e: Exception) {
            // malformed options leave the map empty
        }
        // Answer tags become "( )" and audio tags are removed, case-insensitively and across
        // newlines. For example, "2+<answer id=\"x\"></answer>=4" becomes "2+( )=4".
        questionInfo.content =
            question?.question?.content?.replace("(?i)<answer((.|\\n)*?)></answer>".toRegex(), "( )")
                ?: ""
        questionInfo.content = questionInfo.content?.replace("(?i)<audio((.|\\n)*?)></audio>".toRegex(), "") ?: ""

        val answerInfo: AnswerInfo? = answerInfos?.get(if (TextUtils.isEmpty(questionInfo.pageUrls[0])) "0" else questionInfo.pageUrls[0])
        questionInfo.answerInfos = answerInfos
        var questionType = answerInfo?.answerType
        // The question_type enum value wins; the answers JSON's answerType is only a fallback.
        questionInfo.questionType = question?.question?.question_type?.let {
            it.value.toString()
        }
        if (questionInfo.questionType == null) {
            questionInfo.questionType = questionType
        }
        question?.content_url_info_list?.let { urlInfos ->
            questionInfo.contentUrlInfos = urlInfos.map {
                QuizQuestionInfo.UrlInfo().apply {
                    pdfUrls = it.pdf_urls
                    imgUrls = it.img_urls
                }
            }
        }
        val localizedMap = mutableMapOf<String, String>()
        val tags = mutableSetOf<String>()
        val style = QuizQuestionInfo.QuestionStyle()
        if ("43"==questionInfo.questionType) {
            style.optionLayout = OptionLayout.OptionLayoutOneMulFour.value
        } else {
            style.optionLayout = OptionLayout.OptionLayoutTwoMulTwo.value
        }
        questionInfo.style = style
        // The correct option is the first answer result. The option map chosen by optionKey
        // supplies the keys, and a key is tagged when it equals the correct one.
        if ("1" == questionInfo.questionType) {//单选
            val realAnswer = answerInfo?.answerResult?.get(0) ?: null
            val answerOption = answerInfo?.optionKey ?: null
            questionInfo.replacements = optionInfos?.get(answerOption)
            if (questionInfo.replacements != null) {
                val it = questionInfo.replacements!!.keys.iterator()
                while (it.hasNext()) {
                    val key = it.next()
                    if (key == realAnswer) {
                        tags.add(key)
                    }
                    // Per-option answer JSON: the answer key mapped to an AnswerInfo whose result
                    // holds only this option.
                    val aItemAnswerInfo = AnswerInfo().apply {
                        this.answerType = questionType
                        this.optionKey = answerInfo?.optionKey ?: null
                        this.answerResult = arrayListOf()
                    }
                    aItemAnswerInfo.answerResult.add(key)
                    val jsonAnswer =
                        GsonUtil.gson.toJson(mutableMapOf((if (TextUtils.isEmpty(questionInfo.pageUrls[0])) "0" else questionInfo.pageUrls[0]) to aItemAnswerInfo))
                    localizedMap.put(key, jsonAnswer)
                }
                questionInfo.localizedTexts = localizedMap
            }
        } else if ("43"  == questionInfo.questionType) {//判断题 0 表示错误 1 表示正确
            val realAnswer = answerInfo?.answerResult?.get(0) ?: null
            questionInfo.replacements = mutableMapOf()
            questionInfo.replacements!!["1"] = "正确"
            questionInfo.replacements!!["0"] = "错误"
            if ("0" == realAnswer){
                tags.add("0")
            }else  if ("1" == realAnswer){
                tags.add("1")
            }
            val it = questionInfo.replacements!!.keys.iterator()
            while (it.hasNext()) {
                val key = it.next()
                val aItemAnswerInfo = AnswerInfo().apply {
                    this.answerType = questionType
                    this.optionKey =  answerInfo?.optionKey ?: null
                    this.answerResult = arrayListOf()
                }
                aItemAnswerInfo.answerResult.add(key)
                val jsonAnswer =
                    GsonUtil.gson.toJson(mutableMapOf((if (TextUtils.isEmpty(questionInfo.pageUrls[0])) "0" else questionInfo.pageUrls[0]) to aItemAnswerInfo))
                localizedMap.put(key, jsonAnswer)
            }
            questionInfo.localizedTexts = localizedMap

        }else if ("7" == questionInfo.questionType) {//多选
            val answerOption = answerInfo?.optionKey ?: null
            questionInfo.replacements = optionInfos?.get(answerOption)
            if (questionInfo.replacements != null) {
                val it = questionInfo.replacements!!.keys.iterator()
                while (it.hasNext()) {
                    val key = it.next()
                    if (answerInfo?.answerResult?.contains(key) == true) {
                        tags.add(key)
                    }
                    val aItemAnswerInfo = AnswerInfo().apply {
                        this.answerType = questionType
                        this.optionKey = answerInfo?.optionKey ?: null
                        this.answerResult = arrayListOf()
                    }
                    aItemAnswerInfo.answerResult.add(key)
                    val jsonAnswer =
                        GsonUtil.gson.toJson(mutableMapOf((if (TextUtils.isEmpty(questionInfo.pageUrls[0])) "0" else questionInfo.pageUrls[0]) to aItemAnswerInfo))
                    localizedMap.put(key, jsonAnswer)
                }
                questionInfo.localizedTexts = localizedMap
            }

        } else if ("29" == questionInfo.questionType) {
            if (answerInfo?.answerResult != null) {
                for (answer in answerInfo.answerResult!!) {
                    tags.add(answer)
                }
            }
        }
        // Any other type ends with empty tags, and types "1" and "7" without an option map set no
        // localizedTexts.
        questionInfo.tags = tags
        return questionInfo
    }

    /**
     * Needs an fsm status, a current quiz page and a loaded list, whichever of handlePage,
     * onQuizList and handleFsm completes that set. Under QuizOn it posts the page's quiz to
     * quizUpdates if its answers are visible. Under any status, the first complete set marks
     * pageDispatched.
     */
    private fun updateQuizState() {
        if (pageDispatched) return
        if (fieldStatus != null && currentPage != null && quizList.isNotEmpty()) {
            if (fieldStatus == FsmField.FieldStatus.QuizOn) {
                currentPage?.quiz?.quiz_id?.let { quizId ->
                    if (quizId.isNotEmpty()) {
                        quizList
                            .firstOrNull { quizInfo -> quizInfo.quizId == quizId }
                            ?.also { quizInfo ->
                                if (quizInfo.isAnswerVisible) {
                                    mutableQuizUpdate.postValue(quizInfo)
                                }
                            }
                    }
                }
                pageDispatched = true
            } else {
                pageDispatched = true
            }
        }

    }

    /**
     * Sends the user's answers to one quiz. The answered records come back through
     * onQuizSubmitted; a failure is published as a negative question index (see SubmitQuizError).
     */
    fun submitQuiz(quizId: String, quizAnswer: UserQuizAnswer, isDynamic: Boolean) {
        // A mutable box shared by the three consumers: SubmitQuizBegin stamps it, and the success
        // and error consumers read it to compute the duration.
        val startTime = Ref.LongRef()
        val request = SubmitQuizRequest.Builder()
            .room_id(roomId)
            .quiz_id(quizId)
            .user_quiz_answer(quizAnswer)
            .build()
        disposables.add(
            repo.submitQuiz(request)
                .doOnSubscribe(SubmitQuizBegin(this, quizId, quizAnswer, startTime))
                .ioMain()
                .doOnSuccess(SubmitQuizSuccess(this, quizId, isDynamic, startTime))
                .subscribe({ onQuizSubmitted(quizId, it) }, SubmitQuizError(this, quizId, isDynamic, startTime))
        )
    }

    /**
     * Keeps the shown quiz and its status. With fieldStatus null, the next fsm message republishes
     * interactive.
     */
    fun resetQuiz() {
        fieldStatus = null
        mutableQuestionId.value = null
        mutableInteractive.value = null
    }

    /**
     * handleFsm calls this when the fsm carries no quiz, or one without an id. It clears the same
     * fields as resetQuiz plus the shown quiz and its status.
     */
    fun clearQuizState() {
        fieldStatus = null
        mutableQuizInfo.value = null
        mutableQuizStatus.value = null
        mutableQuestionId.value = null
        mutableInteractive.value = null
    }

    internal fun toModeName(interactive: Boolean) =
        if (interactive) "interactive" else "static"

    companion object
}
