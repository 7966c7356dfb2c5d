/*
 * Turns classroom messages into readable monitor entries for a debugging view. Three keyed
 * observers receive fsm, stimulate_to_one and kick_out messages, build a ClassroomMessageInfo with
 * string fields, and post it to MessageMonitorDataManager. Entering the room starts that manager's
 * output task and exiting stops it. The constructor registers only the room listener, so
 * registerAllMessageListener must also be called before any messages reach the observers. Fsm
 * entries are compared with the previous fsm message so that unchanged sections are shown in a
 * muted color.
 */
package com.edu.npy.room.live.monitor.messagemonitor.viewmodel

import androidx.lifecycle.LifecycleObserver

import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.npy.room.live.monitor.messagemonitor.model.ClassroomMessageInfo
import com.edu.npy.room.live.monitor.messagemonitor.model.MessageMonitorDataManager

import edu.drariza.common.EquipmentFsmField
import edu.drariza.common.Fsm
import edu.drariza.common.FsmCloseInfoData
import edu.drariza.common.KickOutInfo
import edu.drariza.common.RoomInfo
import com.edu.npy.room.live.stimulate.entity.StimulateContent
import edu.drariza.page.PageData
import edu.drariza.stage.LinkMicData
import edu.drariza.stage.Stage
import edu.drariza.stimulate.StimulateMessageToOne

import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicLong

class MessageMonitorViewModel(val roomManager: RoomManager, val messageDispatcher: MessageDispatcher) : DisposableViewModel(), LifecycleObserver {
    /**
     * Highest fsm seq_id accepted so far. It starts at -1, so the first message with a seq_id of
     * zero or more passes the filter.
     */
    var lastSeq: Long = -1L;
    /**
     * One counter shared by all three observers, so every posted entry gets a distinct id that
     * rises in arrival order across message types.
     */
    var currMessageId: AtomicLong = AtomicLong(0);
    var lastStageStr: String = ""
    var lastStudentStageStr: String = ""
    var lastTeacherStageStr: String = ""
    var lastMicStr: String = ""
    var lastPageStr: String = ""
    var lastEquipmentStr: String = ""

    // 要高亮的内容。
    var highlightMap: Map<String, String> = mapOf(
            "UserStageInfo" to "#0000FF",
            "video_state" to "#0000FF",
            "audio_state" to "#0000FF",
            "UserStageStatus" to "#0000FF",
    )

    /**
     * Decodes each section of the fsm snapshot from its byte payload into a string. Users,
     * teachers, link-mic, page and equipment sections are each compared with the last fsm message
     * so they can be marked as new or duplicate.
     */
    val fsmMessageObserver = object : MessageObserver<Fsm?> {
        override fun onMessage(message: Fsm?) {
            if (message == null) return
            // When filtering is on, stale or repeated messages are dropped. For example, if
            // lastSeq is 10, messages with seq 9 or 10 are ignored and 11 is accepted. lastSeq is
            // still updated when filtering is off.
            if (MessageMonitorDataManager.filterBySeq && message.seq_id <= lastSeq) {
                return
            }
            lastSeq = message.seq_id;
            var dataBean = ClassroomMessageInfo()
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            // The millisecond update time is formatted as local date and time, for example
            // "2024.01.02 10:00:00"-style text.
            dataBean.sendTime = sdf.format(message.update_time_ms)
            dataBean.messageId = currMessageId.getAndIncrement()
            dataBean.type = "fsm"
            var stage = Stage.ADAPTER.decode(message.stage.data)
            var stageStr = stage.toString()
            var studentStr = stage.users.toString()
            var teacherStr = stage.teachers.toString()
            var linkMicStr = LinkMicData.ADAPTER.decode(message.link_mic.data).toString()
            var pageStr = PageData.ADAPTER.decode(message.page.data).toString()
            var equipmentStr = EquipmentFsmField.ADAPTER.decode(message.equipment.data).toString()

            dataBean.fields.put("seq_id", markNewMessage(message.seq_id.toString()))
            dataBean.fields.put("room_status", markNewMessage(message.room_status.toString()))
            // The raw string is compared and stored, not the highlighted one. This way the font
            // tags never make an unchanged section look new.
            if (studentStr != lastStudentStageStr) {
                dataBean.fields.put("stage.users", markNewMessage(highlightString(studentStr)))
                lastStudentStageStr = studentStr
            } else {
                dataBean.fields.put("stage.users", markDupMessage(studentStr))
            }
            if (teacherStr != lastTeacherStageStr) {
                dataBean.fields.put("stage.teachers", markNewMessage(highlightString(teacherStr)))
                lastTeacherStageStr = teacherStr
            } else {
                dataBean.fields.put("stage.teachers", markDupMessage(teacherStr))
            }

            // These stage counters are always shown as new and never checked for duplicates.
            dataBean.fields.put("stage.extra", markNewMessage("seq_id=${stage.seq_id},status=${stage.status},next_tick_time=${stage.next_tick_time}"))

            if (linkMicStr != lastMicStr) {
                dataBean.fields.put("link_mic", markNewMessage(linkMicStr))
                lastMicStr = linkMicStr
            } else {
                dataBean.fields.put("link_mic", markDupMessage(linkMicStr))
            }
            if (pageStr != lastPageStr) {
                dataBean.fields.put("page", markNewMessage(pageStr))
                lastPageStr = pageStr
            } else {
                dataBean.fields.put("page", markDupMessage(pageStr))
            }
            if (equipmentStr != lastEquipmentStr) {
                dataBean.fields.put("equipment", markNewMessage(equipmentStr))
                lastEquipmentStr = equipmentStr
            } else {
                dataBean.fields.put("equipment", markDupMessage(equipmentStr))
            }

            // The close info is neither compared with earlier messages nor passed through the
            // new/duplicate markers.
            dataBean.fields.put("close_info", FsmCloseInfoData.ADAPTER.decode(message.close_info.data).toString())

            MessageMonitorDataManager.postMessage(dataBean)
        }

        override val isRawData: Boolean
            get() = super.isRawData
    }

    val stimulateMessageObserver = object : MessageObserver<StimulateMessageToOne?> {
        override fun onMessage(message: StimulateMessageToOne?) {
            if (message == null) return
            var dataBean = ClassroomMessageInfo()

            dataBean.messageId = currMessageId.getAndIncrement()
            dataBean.type = "stimulate_to_one"
            // The stimulate content arrives as a JSON string. Its own tsMs field supplies the send
            // time, because this message type carries no separate timestamp here.
            var stimulateContent = GsonUtil.gson.fromJson(message.stimulate_content, StimulateContent::class.java)
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            dataBean.sendTime = sdf.format(stimulateContent.tsMs)
            dataBean.fields.put("award_content", stimulateContent.awardContent.toString())
            MessageMonitorDataManager.postMessage(dataBean)
        }

        override val isRawData: Boolean
            get() = super.isRawData

    }

    val kickoutMessageObserver = object : MessageObserver<KickOutInfo?> {
        override fun onMessage(message: KickOutInfo?) {
            if (message != null) {
                var dataBean = ClassroomMessageInfo()
                dataBean.messageId = currMessageId.getAndIncrement()
                dataBean.type = "kick_out"
                // Kick-out messages carry no time, so a fixed placeholder text is shown instead.
                dataBean.sendTime = "未知"
                dataBean.fields.put("message", message.toString())

                MessageMonitorDataManager.postMessage(dataBean)
            }

        }

        override val isRawData: Boolean
            get() = super.isRawData

    }

    init {
        reginsterRoomEventListener()
    }

    // Wraps every key of highlightMap found in the input in a font tag of its color.
    fun highlightString(input: String): String {
        var result = input
        var list = highlightMap.entries.map {
            // The map result is discarded; the loop runs only to rewrite result. Matching is
            // case-sensitive and replaces every occurrence. For example, "video_state=1" becomes
            // "<font color='#0000FF'>video_state</font>=1".
            result = result.replace(it.key, "<font color='${it.value}'>" + it.key + "</font>", false)
        }
        return result
    }

    // Content unchanged since the previous message is shown in a muted color.
    fun markDupMessage(input: String): String {
        return "<font color='#b8b651'>$input</font>"
    }

    /**
     * Returns the input unchanged, so new content keeps the view's default styling.
     */
    fun markNewMessage(input: String): String {
        return input
    }

    /**
     * The keys must match the message types the dispatcher routes, or the observers never fire.
     */
    fun registerAllMessageListener() {
        messageDispatcher.addKeyedObserver("fsm", fsmMessageObserver)
        messageDispatcher.addKeyedObserver("stimulate_to_one", stimulateMessageObserver)
        messageDispatcher.addKeyedObserver("kick_out", kickoutMessageObserver)
    }

    fun reginsterRoomEventListener() {
        roomManager.addRoomEventListener(object : RoomEventListener {
            // Entering the room starts the manager's periodic output of collected entries.
            override fun onEnterRoom(data: Any) {
                var room_info: RoomInfo? = (data as Result<*>).getOrNull() as RoomInfo?
                MessageMonitorDataManager.startMonitorOutputTask()
            }

            override fun onExitRoom(data: Any) {
                // Exiting the room stops the output task, so entries posted afterwards are not
                // output until the room is entered again.
                MessageMonitorDataManager.stopMoniorOutputTask()
            }

            override fun onRoomStatusChanged(classroomStatus: ClassroomStatus) {
            }

        })
    }

}
