/*
 * Tracks the local user's hand-raise state and the teacher's state in a classroom, and exposes
 * both through BehaviorSubjects so that late subscribers get the latest value. Three keyed message
 * streams feed it, along with the enter-room result. Hand-up attributes from "user_state"
 * messages, from entering the room and from status callbacks all go through updateHandUpAttr,
 * which publishes only increasing versions. Raise and lower requests are sent to the repository
 * with wrapped callbacks. Their subscriptions are held in a CompositeDisposable that is cleared
 * when the room is exited.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.classroom.tools.handup.log.HandsUpLog
import com.edu.classroom.tools.handup.repo.HandUpRepository
import com.edu.classroom.user.api.IUserInfoManager

import edu.drariza.common.EquipmentFsmField
import edu.drariza.common.Fsm
import edu.drariza.common.TeacherState
import edu.drariza.common.UserHandUpAttr
import edu.drariza.common.UserState
import edu.drariza.handup.ClearHandUpTips
import edu.drariza.handup.HandupResponse
import edu.drariza.handup.PutDownResponse

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

internal open class HandUpManagerImpl(
    messageDispatcher: MessageDispatcher,
    private val userManager: IUserInfoManager,
    private val roomManager: RoomManager,
    private val handUpRepo: HandUpRepository
) : HandUpManager {
    /**
     * Holds the teacher_state decoded from each "fsm" message's equipment payload; new subscribers
     * receive the last decoded state first.
     */
    val teacherStateSubject: BehaviorSubject<TeacherState> = BehaviorSubject.create()
    private val userHandUpAttrSubject = BehaviorSubject.create<UserHandUpAttr>()
    override fun getHandUpAttrSubject(): BehaviorSubject<UserHandUpAttr> =
        userHandUpAttrSubject

    /**
     * Emits the tips text of a "clear_handup" message, but only while the latest published
     * attribute says the hand is up and this user is a target.
     */
    val handUpTipsSubject = BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * Highest attribute version applied so far. Starting at -1 means the first attribute with
     * version 0 or above is accepted.
     */
    private var handUpVersion = -1

    init {
        registerRoomLifecycleListener()
        messageDispatcher.addKeyedObserver("fsm",
            object : MessageObserver<Fsm> {
                override fun onMessage(message: Fsm) {
                    // The equipment bytes are decoded as an EquipmentFsmField; if the message has
                    // no equipment data, nothing is emitted.
                    message?.equipment?.data?.let { bytes ->
                        EquipmentFsmField.ADAPTER.decode(bytes)?.let {
                            teacherStateSubject.onNext(it.teacher_state)
                        }
                    }
                }
            })
        messageDispatcher.addKeyedObserver("clear_handup", object : MessageObserver<ClearHandUpTips> {
            override fun onMessage(message: ClearHandUpTips) {
                if (message == null) return

                HandsUpLog.info("clear_hand_up  message.tips : ${message.tips}")

                // Messages with empty tips are ignored. The hand-up check reads the last published
                // attribute, so tips that arrive before any attribute is published are dropped.
                if (!message.tips.isNullOrEmpty()) {
                    if (userHandUpAttrSubject.value?.is_hand_up == true) {
                        // An empty target list addresses every user
                        if (message.target_uid_list.isNullOrEmpty() ||
                            message.target_uid_list!!.contains(ClassroomConfig.get().accountInfo.userId.invoke())) {
                            handUpTipsSubject.onNext(message.tips)
                        }
                    }
                }
            }
        })
        messageDispatcher.addKeyedObserver("user_state",
            object : MessageObserver<UserState> {
                override fun onMessage(message: UserState) {
                    // A user_state message without a hand-up attribute leaves the current state
                    // unchanged.
                    val progressFlag = message?.user_hand_up_attr ?: return

                    HandsUpLog.info("hand_up : ${progressFlag.is_pick_up} ${progressFlag.is_hand_up}")
                    updateHandUpAttr(progressFlag)
                }
            })
    }

    fun registerRoomLifecycleListener() {
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {

            override fun onEnterRoom(result: EnterRoomInfo): Completable {
                // An enter result that is not a LiveRoomInfo becomes null here, so
                // updateHandUpAttr returns without publishing.
                updateHandUpAttr((result as? LiveRoomInfo)?.userState?.user_hand_up_attr)
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                // Clearing disposes any pending handUp or putDown requests, and the container
                // stays usable for requests made after re-entering.
                disposables.clear()
                return Completable.complete()
            }
        })
    }

    /**
     * Every source of hand-up attributes funnels through here. For example, after version 3 has
     * been applied, an incoming version 2 or 3 is dropped, while version 4 is stored and
     * published.
     */
    fun updateHandUpAttr(handupAttr: UserHandUpAttr?) {
        handupAttr ?: return
        // Only attributes newer than the last applied version are published
        if (handupAttr.version!! <= handUpVersion) return

        handUpVersion = handupAttr.version!!

        getHandUpAttrSubject().onNext(handupAttr)
    }

    override fun handUp(
        roomId: String,
        userId: String,
        onSuccess: (HandupResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        HandsUpLog.sendHandUpEvent()
        // The wrappers send the success or failure log event before calling the caller's callback.
        val disposable = handUpRepo.handsUp(roomId, userId, HandsUpSuccessCallback(onSuccess), HandsUpErrorCallback(onError))
        disposables.add(disposable)
    }

    override fun putDown(
        roomId: String,
        onSuccess: (PutDownResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Unlike handUp, putDown sends no log events; its wrappers only forward to the caller's
        // callbacks.
        val disposable = handUpRepo.putDown(roomId, PutDownSuccessCallback(onSuccess), PutDownErrorCallback(onError))
        disposables.add(disposable)
    }
}
