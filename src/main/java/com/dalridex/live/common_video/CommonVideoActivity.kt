/*
 * Plays one video inside a CommonVideoFragment, set up from the route parameters that launch sends
 * through SmartRouter. onCreate reads those parameters lazily from the intent, reuses or adds the
 * fragment, and fills a PlayEntity with a video id or URL depending on resType. It then registers
 * itself as the fragment's listener. Playback starts only when the fragment calls
 * bindPlayerListener. Back and close requests both go through finish, which logs a leave event for
 * replays, and videoLogTag decides which replay or little_teacher behaviour applies.
 */
package com.dalridex.live.common_video

import android.content.Context
import android.os.Bundle
import com.airbnb.mvrx.withState
import com.bytedance.router.SmartRouter
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.monitor.ClickVideoCourseSpeedChangeEventHelper
import com.dalridex.live.monitor.LeaveCourseReplayEventHelper
import com.dalridex.live.ui.video.CommonVideoFragment
import com.dalridex.live.ui.video.VideoPlayerListener
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.nettime.TimeFormatter
import com.ss.android.videoshop.entity.PlayEntity

class CommonVideoActivity : BaseMvRxFragment2(),
    CommonVideoFragment.ControlListener,
    CommonVideoFragment.PlayerReadyListener,
    CommonVideoFragment.SpeedChangeListener, VideoPlayerListener {
    companion object Navigator {

        /**
         * 启动活动
         * @param context Context 上下文
         * @param classId String 课程id
         * @param enterFrom String 来源页面
         * @param resUri String 视频资源uri
         * @param resType Int 视频资源类型
         * @param videoLogTag String 视频埋点标签
         */
        fun launch(
            context: Context,
            classId: String, enterFrom: String,
            resUri: String, resType: Int, videoLogTag: String,
        ) {
            // Each key written here must match the key read by the lazy properties below; res_type
            // goes in as an Int and is read back with getIntExtra.
            SmartRouter.buildRoute(context, "//common_video/activity_common_video")
                .withParam("class_id", classId)
                .withParam("enter_from", enterFrom)
                .withParam("res_type", resType)
                .withParam("res_uri", resUri)
                .withParam("video_log_tag", videoLogTag)
                .open()
        }
    }

    private val classId: String? by lazy {
        intent.getStringExtra("class_id")
    }
    private val enterFrom: String? by lazy {
        intent.getStringExtra("enter_from")
    }
    /**
     * A missing res_type gives 0, which matches neither branch of the when in onCreate, so the
     * PlayEntity then gets neither an id nor a URL.
     */
    private val resType: Int by lazy {
        intent.getIntExtra("res_type", 0)
    }
    private val resUri: String by lazy {
        intent.getStringExtra("res_uri").orEmpty()
    }
    private val videoLogTag: String by lazy {
        intent.getStringExtra("video_log_tag").orEmpty()
    }

    /**
     * Assigned in onCreate, so the listener callbacks and finish can only use it after onCreate
     * has run.
     */
    private lateinit var videoFragment: CommonVideoFragment
    /**
     * Wall-clock milliseconds at onCreate; finish turns the difference into whole seconds, e.g.
     * 95,400 ms gives a stay time of 95.
     */
    private var startTime: Long = 0
    /**
     * Filled in onCreate and handed to the fragment in bindPlayerListener.
     */
    private val playerListener = PlayEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_common_video)
        startTime = System.currentTimeMillis()
        // After recreation the fragment manager restores the fragment under this tag; reusing it
        // keeps a second fragment from being added to the container.
        val restoredFragment =
            supportFragmentManager.findFragmentByTag("tag_common_video") as? CommonVideoFragment
        if (restoredFragment != null) {
            videoFragment = restoredFragment
        } else {
            // also assigns videoFragment before commit, so the calls after this block can reach
            // the fragment even though commit is not immediate.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    CommonVideoFragment().also { videoFragment = it },
                    "tag_common_video"
                )
                .commit()
        }
        if (isLittleTeacher) {
            videoFragment.setShowSpeedButton(false)
        }
        // resType 2 treats resUri as a video id and 4 treats it as a URL.
        when (resType) {
            2 -> {
                playerListener.setVideoId(resUri)
            }
            4 -> playerListener.setVideoUrl(resUri)
        }
        playerListener.setTag(videoLogTag)
        LogDelegator.i("CommonVideo", "进入通用视频播放页面, resType:${resType}, resUri:${resUri}")
        videoFragment.controlListener = this
        videoFragment.setPlayerReadyListener(this)
        videoFragment.setSpeedChangeListener(this)
    }

    override fun isFullScreenAllowed() = true

    /**
     * Runs when the fragment reports its player is ready, and starts playback with the prepared
     * entity and resType.
     */
    override fun bindPlayerListener() {
        videoFragment.playVideo(playerListener, resType)
    }

    private fun closePage() {
        finish()
    }

    /**
     * Back and close requests both end in finish, so the replay leave event is logged on either
     * path.
     */
    override fun onBackPressed() {
        closePage()
    }

    override fun onCloseRequested() {
        closePage()
    }

    override fun onEmptyCallback() {

    }

    override fun finish() {
        if (isReplay) { // 播放回放视频
            // leaveType is "exit" while the current position is still before the duration,
            // otherwise "finish".
            withState(videoFragment.viewModel) {
                LeaveCourseReplayEventHelper.logLeaveCourseReplay(
                    classId = classId,
                    enterFrom = mapEnterFrom(enterFrom),
                    leaveType = if (it.currentPosition < it.duration) {
                        "exit"
                    } else {
                        "finish"
                    },
                    staytime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                )
            }
        }
        super.finish()
    }

    /**
     * Labels not listed here, including null, map to an empty string.
     */
    private fun mapEnterFrom(enterFrom: String?): String {
        return when (enterFrom) {
            "首页" -> "homepage"
            "体验课", "短期课", "系统课", "补课" -> "course"
            else -> ""
        }
    }

    /**
     * Only replays log this event; duration is formatted as the position, and resUri is sent as
     * the video id.
     */
    override fun reportProgress(progress: Float, speed: Float, duration: Long) {
        if (isReplay) { // 调整视频倍速
            ClickVideoCourseSpeedChangeEventHelper.logClickVideoCourseSpeedChange(
                classId = classId,
                speedBefore = speed,
                speedAfter = progress,
                position = TimeFormatter.formatDuration(duration),
                courseType = "playback",
                videoId = resUri
            )
        }
    }

    /**
     * Re-evaluated from videoLogTag on every read.
     */
    private val isReplay: Boolean
        get() = videoLogTag == "replay"

    private val isLittleTeacher: Boolean
        get() = videoLogTag == "little_teacher"
}
