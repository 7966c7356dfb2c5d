/*
 * Builds one Epoxy lesson card from a class summary and wires its click actions. Extension
 * functions on ClassSummaryStructV2 turn the numeric status, comment status and course type fields
 * into display flags, a title and icons. renderCard puts them on a LessonCardModelImpl and adds it
 * to the given EpoxyController. Its listeners open classroom, replay, module, teaching-aid or
 * comment screens by status or module type, and most of them first call reportCardClick. The raw
 * enterFrom goes to reportCardClick and the locked flag, while launch calls get it after
 * mapPageName.
 */
package com.dalridex.live.card.lesson

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ClassSummaryStructV2
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ModuleStatusInfo
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApiDelegate
import com.dalridex.live.card.CardToolLauncher
import com.dalridex.live.card.R
import com.dalridex.live.card.model.ButtonStatus
import com.dalridex.live.card.model.CardButtonState
import com.dalridex.live.card.model.ConfirmedStatus
import com.dalridex.live.card.model.DisabledStatus
import com.dalridex.live.card.model.LockedStatus
import com.dalridex.live.card.view.LessonCardModelImpl
import com.dalridex.live.card.view.LessonCardView
import com.dalridex.live.class_module_api.ClassModuleDelegate
import com.dalridex.live.classroom_api.ClassroomDelegate
import com.dalridex.live.common_video_api.CommonVideoDelegate
import com.dalridex.live.course.CourseLabels
import com.dalridex.live.lecture_api.LecturerDelegate
import com.dalridex.live.monitor.ClickCourseCardButtonEventHelper
import com.dalridex.live.monitor.DevHomepageListEventHelper
import com.dalridex.live.submit_comment_api.SubmitCommentDelegate
import com.dalridex.live.ui.ToastHelper

/**
 * TextUtils.isEmpty counts null as empty, so a missing teachingAids string gives false and leaves
 * the card's selected flag off.
 */
fun ClassSummaryStructV2.hasTeachingAids(): Boolean {
    return !TextUtils.isEmpty(lessonInfo.teachingAids)
}

/**
 * Formats beginTime with DateFormatter; renderCard shows the result as the card description.
 */
fun ClassSummaryStructV2.getClassBeginTime(): String {
    return DateFormatter.format(beginTime)
}

/**
 * A missing commentInfo is read as status 0, so only a comment status of exactly 2 counts as
 * already commented.
 */
fun ClassSummaryStructV2.hasCommentYet(): Boolean {
    return (commentInfo?.commentStatus ?: 0) == 2
}

/**
 * True only when status is 4 and the comment status is not 0. A null commentInfo makes the inner
 * comparison null == 0, which is false, so status 4 with no commentInfo still returns true.
 */
fun ClassSummaryStructV2.needShowComment(): Boolean {
    return !(commentInfo?.commentStatus == 0 || status != 4)
}

/**
 * needShowComment needs status 4, so for status 5 it is always false and this reduces to status ==
 * 5.
 */
fun ClassSummaryStructV2.needShowAbsent(): Boolean {
    return !needShowComment() && status == 5
}

/**
 * The check order matters: a locked module (isUnlock 0) is DisabledStatus even when isFocus is 1.
 * Only unlocked and focused gives ConfirmedStatus; unlocked and unfocused gives LockedStatus.
 */
private fun resolveModuleStatus(info: ModuleStatusInfo): ButtonStatus {
    return when {
        info.isUnlock == 0 -> DisabledStatus
        info.isFocus == 1 -> ConfirmedStatus
        else -> LockedStatus
    }
}

/**
 * Ignores its receiver; true only for ConfirmedStatus, which is an unlocked, focused module.
 */
fun ClassSummaryStructV2.hasButtonDrawable(
    status: ButtonStatus
): Boolean {
    return status == ConfirmedStatus
}

/**
 * Status labels for click tracking; any code outside 1 to 5 gives an empty label.
 */
fun ClassSummaryStructV2.getCardStatus(): String {
    return when (status) {
        1 -> "not_pass"
        2 -> "before_course"
        3 -> "live"
        4 -> "replay"
        5 -> "absent"
        else -> ""
    }
}

// Maps the page the card is shown on to its tracking value
private fun mapPageName(name: String): String {
    // The already-mapped values map to themselves and everything else maps to "", so a mapped
    // value can go through this again unchanged.
    return when (name) {
        "首页" -> "homepage"
        "体验课" -> "course"
        "系统课" -> "course"
        "短期课" -> "course"
        "测评课" -> "course"
        "补课" -> "course"
        "homepage" -> "homepage"
        "course" -> "course"
        else -> ""
    }
}

/**
 * Statuses 2 and 3 open the live classroom, statuses 4 and 5 open a replay if replayInfo exists,
 * and every other case returns null, so the card gets no click action. renderCard passes an
 * already-mapped page name here, and reportCardClick maps it again without changing it.
 */
fun ClassSummaryStructV2.getEnterClickListener(
    enterFrom: String
): View.OnClickListener? {
    val info = this
    return when(info.status) {
        2, 3 -> {
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Status 2 is logged as "to_course" and status 3 as "live".
                    val event = if(info.status == 2) "to_course" else "live"
                    info.reportCardClick(event, enterFrom)
                    ClassroomDelegate.launchLiveClassRoom(info.classId, enterFrom, v!!.context)
                }
            }
        }
        4, 5 -> {
            // Without replayInfo the card gets a null listener, even for status 4 or 5.
            if (info.replayInfo == null) {
                null
            } else {
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        info.reportCardClick("replay", enterFrom)
                        // Logs before checking replayStatus, so the click is logged even when no
                        // replay opens.
                        DevHomepageListEventHelper.logDevHomepageCourseReplayClick(
                            info.classId, info.courseType, enterFrom, info.replayInfo!!.replayStatus, info.replayInfo!!.replayType
                        )
                        // replayStatus 0 shows the not-ready toast, passing whether the network is
                        // unavailable. Status 1 launches by replayType, and any other status only
                        // logs.
                        if (info.replayInfo!!.replayStatus == 0) {
                            val toastResId = R.string.replay_not_ready
                            ToastHelper.show(v!!.context, toastResId, !NetworkUtils.isNetworkAvailable(v.context))
                        } else if (info.replayInfo!!.replayStatus == 1) {
                            // Type 1 opens the playback classroom, type 2 plays replayVid in the
                            // common video screen, and any other type does nothing.
                            when (info.replayInfo!!.replayType) {
                                1 -> {
                                    ClassroomDelegate.launchPlaybackClassRoom(info.classId, enterFrom, v!!.context)
                                }
                                2 -> {
                                    CommonVideoDelegate.launchCommonVideoActivity(
                                        v!!.context, info.classId, enterFrom, info.replayInfo!!.replayVid,
                                        2, "replay"
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
        else -> null
    }
}

/**
 * For course types 902 and 903 the parts are joined with single spaces. Unit "U1", index 3 and
 * lesson "Hi" give "U1 ·第3讲 Hi". With no unit and index 0 the result is two spaces followed by the
 * lesson name.
 */
private fun getLessonTitle(info: ClassSummaryStructV2): String {
    // A unit name of "0" counts as missing, so the index is written without the leading separator.
    val unitName = info.unitInfo?.unitName.takeUnless { it == "0" }
    // Both a null and a zero index end as 0, which drops the lesson-index part.
    val index = info.lessonInfo?.lessonIndex.takeUnless { it == 0 } ?: 0
    val lessonName = info.lessonInfo?.lessonName.takeUnless { it == "0" } ?: ""
    // The lesson index gets a separator only when a unit name precedes it
    val unitIdx = when {
        index == 0 -> ""
        unitName != null -> "·第${index}讲"
        else -> "第${index}讲"
    }
    return when (info.courseType) {
        902,
        903 -> (unitName ?: "") + " " + unitIdx + " " + lessonName
        // These types use the unfiltered lessonName, so "0" is not removed here. Course types
        // other than the four listed get an empty title.
        901, 907 -> info.lessonInfo.lessonName
        else -> ""
    }
}

/**
 * Only status 2 gets the bell; every other status, including replay and absent, gets the live
 * icon.
 */
fun ClassSummaryStructV2.getEnterDrawable(): Int {
    return if (status == 2) {
        R.drawable.homepage_bell
    } else {
        R.drawable.card_living
    }
}

/**
 * Each call builds a new model, sets all fields and click actions, and adds it to the controller
 * last, through also.
 */
fun ClassSummaryStructV2.renderCard(
    position: Int,
    controller: EpoxyController,
    activity: Activity,
    enterFrom: String,
    onBindListener: OnModelBoundListener<LessonCardModelImpl, LessonCardView>? = null,
    onVisibilityStateChanged: ((Int) -> Unit)? = null
) {
    val info = this
    LessonCardModelImpl().apply {
        subtitle("lesson card $position ${info.classId}")
        classTitle(getLessonTitle(info))
        description(info.getClassBeginTime())
        title(info.teacherInfo?.name ?: "")

        coverUrl(info.teacherInfo?.avatarUri ?: "")
        selected(info.hasTeachingAids())
        expanded(info.hasCommentYet())
        enabled(info.needShowComment())
        visible(info.needShowAbsent())
        // Compares the unmapped enterFrom, so only the literal page label locks the card; an
        // already-mapped "homepage" does not.
        locked(enterFrom == "首页")

        // Module statuses are set only for a non-null list, and the badge shows only when that
        // list has at least one entry.
        info.moduleList?.also { moduleStatuses(it) }
        showBadge(info.moduleList?.isNotEmpty() == true)
        // Matches the course types for which getLessonTitle uses only the lesson name.
        compact(info.courseType == 901 || info.courseType == 907)

        // The button state is set only when interactiveModule exists; its status comes from the
        // unlock and focus flags of that module.
        info.interactiveModule?.apply {
            val status = resolveModuleStatus(this)
            val title = moduleName
            buttonState(
                CardButtonState(
                    info.hasButtonDrawable(status), title, info.getEnterDrawable(), status
                )
            )
        }

        backgroundRes(info.courseType)
        badgeCount(info.groupStatus)
        iconRes(info.courseDisciplineType)
        // The enter listener gets the mapped page name, unlike the module launches below, which
        // map enterFrom on each call.
        cardClickListener(info.getEnterClickListener(mapPageName(enterFrom)))

        onModuleClickListener(object: LessonCardView.OnModuleClickListener {
            override fun onModuleClick(moduleInfo: ModuleStatusInfo) {
                // Module types without a branch do nothing and are not logged. Type 904 logs after
                // launching, while the other branches log first.
                when(moduleInfo.type) {
                    909 -> {
                        info.reportCardClick("teacher", enterFrom)
                        LecturerDelegate.launchLecturer(
                            activity, info.classId, moduleInfo.type, mapPageName(enterFrom)
                        )
                    }
                    902 -> {
                        info.reportCardClick("prepare", enterFrom)
                        ClassModuleDelegate.launchPreStudy(
                            activity, info.classId, mapPageName(enterFrom), info.unitInfo?.level?.toString() ?: "", info.beginTime,
                            moduleInfo.isUserDone == 0, info.courseType
                        )
                    }
                    904 -> {
                        ClassModuleDelegate.launchExercise(
                            activity, info.classId, mapPageName(enterFrom), info.courseType
                        )
                        info.reportCardClick("test", enterFrom)
                    }
                    903 -> {
                        info.reportCardClick("extension", enterFrom)
                        ClassModuleDelegate.launchExpandVideo(
                            activity, info.classId, mapPageName(enterFrom), info.unitInfo?.level?.toString() ?: "",
                            info.courseType
                        )
                    }
                    908 -> {
                        info.reportCardClick("upload_homework", enterFrom)
                        LecturerDelegate.launchPaperHomework(
                            activity, info.classId, moduleInfo.type, mapPageName(enterFrom)
                        )
                    }
                    907 -> {
                        info.reportCardClick("practice", enterFrom)
                        // isUserDone 0 opens the homework page and any other value opens the
                        // result page.
                        if (moduleInfo.isUserDone == 0) {
                            HomeworkOnlineApiDelegate.launchHomeworkPage(
                                activity, info.classId, moduleInfo.type, mapPageName(enterFrom), info.courseType
                            )
                        } else {
                            HomeworkOnlineApiDelegate.launchResultPage(
                                activity, info.classId, moduleInfo.type, info.courseType, mapPageName(enterFrom)
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        })
        secondaryClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                info.reportCardClick("tool", enterFrom)
                // Passes the raw teachingAids string, which may be empty when the selected flag is
                // off.
                CardToolLauncher.launchTeachingAids(activity, info.lessonInfo.teachingAids)
            }
        })

        actionClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A commented lesson (status 2) opens the feedback result by classId; otherwise
                // the feedback form opens by roomId.
                when (info.hasCommentYet()) {
                    true -> {
                        info.reportCardClick("evaluated-comment", enterFrom)
                        SubmitCommentDelegate.launchFeedbackResult(info.classId, activity)
                    }
                    else -> {
                        info.reportCardClick("unevaluated-comment", enterFrom)
                        SubmitCommentDelegate.launchFeedback(info.roomId, activity)
                    }
                }
            }
        })

        onBind(onBindListener)
        // Turns Epoxy's listener into the simple callback, passing on only the visibility state;
        // with a null callback nothing happens.
        onVisibilityStateChanged(object : OnModelVisibilityStateChangedListener<LessonCardModelImpl, LessonCardView> {
            override fun onVisibilityStateChanged(model: LessonCardModelImpl?, view: LessonCardView?, visibilityState: Int) {
                onVisibilityStateChanged?.invoke(visibilityState)
            }
        })
    }.also { it.addTo(controller) }
}

fun ClassSummaryStructV2.reportCardClick(button: String, enterFrom: String) {
    // level is null when unitInfo or its level is missing, and position is the mapped page name.
    ClickCourseCardButtonEventHelper.logClickCourseCardButton(
        button = button,
        classId = classId,
        level = unitInfo?.level?.toString(),
        position = mapPageName(enterFrom),
        status = getCardStatus(),
        courseType = CourseLabels.courseTypeLabel(courseType),
        linkName = getModuleLinkType(moduleList)
    )
}

/**
 * Only the first focused module counts. For modules 904 (unfocused), 902 (focused) and 907
 * (focused) the result is "prepare". A null list or no focused module gives "none_link".
 */
fun getModuleLinkType(moduleList: List<ModuleStatusInfo>?): String {
    return when (moduleList?.firstOrNull { it.isFocus == 1 }?.type) {
        907 -> "practice"
        901, 902 -> "prepare"
        903 -> "extension"
        904 -> "test"
        908 -> "homework"
        909 -> "teacher"
        else -> "none_link"
    }
}
