/*
 * Keeps a cache of reviewed text answers in step with textAnswerManager. At construction it
 * subscribes to "fsm" and "text_clicker_review" messages and to room lifecycle events. Fsm data
 * from room entry and from fsm messages both go to the onFsmMessage hook, which is empty here and
 * left to subclasses. Review payloads are decoded and applied by handleReviewAnswer. It drops
 * stale versions, pushes new or changed answers to the manager and clears answers missing from the
 * latest version. Leaving the room releases the manager.
 */
package com.edu.npy.answer.ui.viewmodel

import com.bytedance.common.utility.Logger
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.npy.answer.ui.bean.ClickerFsm
import com.edu.npy.answer.ui.bean.ReviewAnswerInfo
import com.edu.npy.answer.ui.bean.TextClickerReviewAnswer
import com.edu.npy.answer.ui.bean.TextLayout
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import io.reactivex.Completable
import org.json.JSONException

open class BaseTextAnswerViewModel(
    private val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager,
    val textAnswerManager: ITextAnswerManager
) : DisposableViewModel() {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Highest review version applied so far. Starting at -1 lets a first version of 0 or more
     * through.
     */
    var answerVersion = -1
    /**
     * Applied answers keyed by answerId. Each is stamped with the latest version that contained
     * it.
     */
    private var reviewAnswers: MutableMap<String, ReviewAnswerInfo> = mutableMapOf()
    var reviewTimestamp: Long = -1
    var fieldStatus: FsmField.FieldStatus = FsmField.FieldStatus.FieldStatusUnknown

    private fun registerRoomListener() {
        // When a patch is installed for this method, the patch runs instead and the body is
        // skipped. The same guard opens the other methods below.
        if (PatchProxy.isSupport(arrayOfNulls(0), this, patchRedirect, false, 12555)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, patchRedirect, false, 12555)
            return
        }
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(result: EnterRoomInfo): Completable {
                if (PatchProxy.isSupport(
                        arrayOf<Any>(result), this, patchRedirect, false,
                        12560
                    )
                ) {
                    return PatchProxy.accessDispatch(
                        arrayOf<Any>(result), this, patchRedirect, false,
                        12560
                    ) as Completable
                }
                // Room info of any other type passes null to onFsmMessage.
                val info = result as? LiveRoomInfo
                onFsmMessage(info?.fsm)
                // Completes at once, so room entry never waits on this listener.
                return Completable.complete()
            }

            override fun onAppBackground() {
                if (PatchProxy.isSupport(arrayOfNulls(0), this, patchRedirect, false, 12562)) {
                    PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, patchRedirect, false, 12562)
                    return
                }
                super.onAppBackground()
            }

            override fun onAppForeground() {
                if (PatchProxy.isSupport(arrayOfNulls(0), this, patchRedirect, false, 12563)) {
                    PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, patchRedirect, false, 12563)
                    return
                }
                super.onAppForeground()
            }

            override fun onExitRoom(): Completable {
                if (PatchProxy.isSupport(arrayOfNulls(0), this, patchRedirect, false, 12561)) {
                    return PatchProxy.accessDispatch(
                        arrayOfNulls(0), this, patchRedirect, false,
                        12561
                    ) as Completable
                }
                // The cache in this class is not cleared here. Only the manager is released.
                textAnswerManager.release()
                return Completable.complete()
            }
        })

    }

    private val fsmMessageObserver: MessageObserver<Any?> = object : MessageObserver<Any?> {
        override fun onMessage(`object`: Any?) {
            // Casts the payload to Fsm and sends it to the same onFsmMessage hook used on room
            // entry.
            onFsm(`object` as Fsm?)
        }

        fun onFsm(pb: Fsm?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(pb), this, patchRedirect, false, 12558)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any?>(pb), this, patchRedirect, false, 12558)
                return
            }
            onFsmMessage(pb)
        }

        // Uses the interface default unless a patch is installed.
        override val isRawData: Boolean
            get() = if (PatchProxy.isSupport(
                    arrayOfNulls<Any>(0), this, patchRedirect, false,
                    12559
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOfNulls<Any>(0),
                    this,
                    patchRedirect,
                    false,
                    12559
                ) as Boolean
            } else super.isRawData
    }

    private val reviewObserver: MessageObserver<ByteArray?> = object : MessageObserver<ByteArray?> {
        override fun onMessage(`object`: ByteArray?) {
            onReviewBytes(`object`)
        }

        fun onReviewBytes(bytes: ByteArray?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(bytes), this, patchRedirect, false, 12564)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any?>(bytes), this, patchRedirect, false, 12564)
                return
            }
            // A null payload is ignored. Otherwise the bytes are decoded with the message type's
            // ADAPTER.
            if (bytes == null) {
                return
            }
            val answer = TextClickerReviewAnswer.ADAPTER.decode(bytes)
            handleReviewAnswer(answer)
        }

        override val isRawData: Boolean
            get() = if (PatchProxy.isSupport(
                    arrayOfNulls<Any>(0), this, patchRedirect, false,
                    12565
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOfNulls<Any>(0),
                    this,
                    patchRedirect,
                    false,
                    12565
                ) as Boolean
            } else super.isRawData
    }

    /**
     * Observers and the room listener are registered during construction, so messages can arrive
     * as soon as the object exists.
     */
    init {
        messageDispatcher.addKeyedObserver("fsm", fsmMessageObserver)
        messageDispatcher.addKeyedObserver("text_clicker_review", reviewObserver)
        registerRoomListener()
    }

    /**
     * Empty hook for subclasses. It receives fsm data from both room entry and fsm messages.
     */
    open fun onFsmMessage(pb: Fsm?) {}

    @Throws(JSONException::class)
    open fun handleFsmState(state: FsmField.FieldStatus, clickerFsm: ClickerFsm) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(state, clickerFsm), this, patchRedirect, false,
                12556
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(state, clickerFsm),
                this,
                patchRedirect,
                false,
                12556
            )
            return
        }
    }

    open fun handleReviewAnswer(reviewAnswer: TextClickerReviewAnswer) {
        if (PatchProxy.isSupport(arrayOf<Any>(reviewAnswer), this, patchRedirect, false, 12557)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(reviewAnswer), this, patchRedirect, false, 12557)
            return
        }
        // Versions equal to or older than the last applied one are dropped, so repeats and late
        // arrivals change nothing.
        if (reviewAnswer.version <= answerVersion) {
            return
        }
        answerVersion = reviewAnswer.version
        for (it in reviewAnswer.review_answers.toList()) {
            val answerInfo = ReviewAnswerInfo()
            answerInfo.answerId = it.answer_id
            answerInfo.userName = it.user_name
            answerInfo.clickerId = it.clicker_id
            answerInfo.answer = it.answer.text_answer
            answerInfo.version = answerVersion
            // If the layout bytes fail to decode, the error is logged and the answer is still
            // stored, with no layout set here.
            kotlin.runCatching {
                answerInfo.layout = TextLayout.ADAPTER.decode(it.answer_layout)
            }.onFailure {
                Logger.e("xingkong", "PB解析失败:$it")
            }
            val answerInfoBefore = reviewAnswers[answerInfo.answerId]
            // A new id, or one whose content differs by equal, replaces the cache entry and is
            // pushed to the manager. An unchanged answer only takes the new version, so the sweep
            // below keeps it. An id repeated within one message is compared against its earlier
            // entry.
            if (!(answerInfoBefore?.let { answerInfo.equal(it) } ?: false)) {
                reviewAnswers[answerInfo.answerId] = answerInfo
                reviewAnswers[answerInfo.answerId]?.let {
                    textAnswerManager.updateReviewAnswer(it.answerId, it)
                }
            } else {
                answerInfoBefore?.version = answerInfo.version
            }
        }
        // Entries not restamped above were missing from this message. They are gathered into a
        // separate map first because removing from reviewAnswers while iterating over it would
        // throw. For example, a cache of {a: v3, b: v3} and a v4 message holding only a leaves b
        // at 3, so b is cleared from the manager and removed.
        val map = mutableMapOf<String, ReviewAnswerInfo>()
        reviewAnswers.forEach { (key, value) ->
            if (value.version != answerVersion) {
                map[key] = value
            }
        }
        map.forEach {
            textAnswerManager.clearAnswer(it.value.answerId)
            reviewAnswers.remove(it.key)
        }
    }

    /**
     * Empty hook for subclasses. It is not called anywhere in this class.
     */
    open fun onAnswerVersionChanged(version: Int) {}

}
