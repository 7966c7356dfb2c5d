/*
 * Keeps a Cocos courseware view in step with a recorded-lesson player and switches the courseware
 * layout between its loading, error, empty and content states. A PlayStatusWrapper listener is
 * registered in onActivityCreated and removed in onDestroyView. It receives the player's init,
 * play, pause, seek and progress events and keeps a running timestamp in CocosConstant.cacheTime.
 * applyPlaybackState turns those events into JS events that CourseWareJSBController sends to
 * cocosWebView. When the courseware first reports LOADED, the view gets an init timestamp and then
 * a play status.
 */
package com.edu.classroom.npy.courseware_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosConstant
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosLoadState
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CourseWareJSBController
import com.edu.classroom.npy.courseware_ui.R
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.edu.classroom.npy.courseware_ui.util.UIUtils
import com.edu.classroom.npy.courseware_ui.video.CourseWareVideoLayout
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.npy.aperture.ui.teacher.di.CourseWarePlaybackFragmentInjector
import com.edu.room.base.widget.RoomLoadingStyler
import com.edu.room.base.widget.RoomLoadingView
import org.json.JSONObject

/**
 * desc: 回放课件模块
 */
class CourseWarePlaybackFragment : BaseCourseWareFragment() {

    companion object {
        fun newInstance() = CourseWarePlaybackFragment()
    }

    /**
     * Last progress value from the player; each later progress or seek adds its difference from
     * this value to CocosConstant.cacheTime.
     */
    private var playbackProgress = 0
    /**
     * Set once in onPlayerInit and sent as the timestamp of the "init" message when the courseware
     * loads.
     */
    private var teacherVideoStartTime = 0L
    /**
     * True from a seek until the first progress past the seek point, which is when play is sent
     * again.
     */
    private var isSeeking = false
    /**
     * Last state handled by onCourseWareState, so the same state reported again does nothing.
     */
    private var loadState = CocosLoadState.DEFAULT
    private val playStatusListener = object : PlayStatusWrapper() {
        override fun onPlayerInit(
            teacherId: String,
            teacherVideoDuration: Int,
            teacherVideoStartTime: Long
        ) {
            // cacheTime is reset to the start time, and later deltas build on it: start 1000 and
            // progress 0 then 500 gives cacheTime 1500.
            this@CourseWarePlaybackFragment.teacherVideoStartTime = teacherVideoStartTime
            CocosConstant.cacheTime = teacherVideoStartTime
            CoursewareLog.info("cocos_playback onPlayerInit - teacherVideoDuration - $teacherVideoDuration - teacherVideoStartTime - $teacherVideoStartTime")
        }

        override fun onPause() {
            super.onPause()
            CoursewareLog.info("cocos_playback onPause")
            applyPlaybackState(PlaybackState.PAUSE)
        }

        override fun onPlay() {
            super.onPlay()
            CoursewareLog.info("cocos_playback onPlay")
            applyPlaybackState(PlaybackState.PLAY)
        }

        override fun onSeek(fromUser: Boolean, time: Long) {
            super.onSeek(fromUser, time)
            isSeeking = true
            // The jump is added as a delta from the last progress: progress 3000 and a seek to
            // 10000 add 7000 to cacheTime.
            CocosConstant.cacheTime += time - playbackProgress
            playbackProgress = time.toInt()
            CoursewareLog.info("cocos_playback onSeek - time - $time - playBackTimeStamp - ${CocosConstant.cacheTime}")
            // The courseware is paused before the new timestamp is sent; play resumes from
            // onProgress, not here.
            applyPlaybackState(PlaybackState.PAUSE)
            applyPlaybackState(PlaybackState.SEEK)
        }

        override fun onProgress(progress: Int) {
            super.onProgress(progress)
            // A progress at or before the seek target keeps the courseware paused and isSeeking
            // set.
            if (isSeeking && progress > playbackProgress) {
                applyPlaybackState(PlaybackState.PLAY)
                isSeeking = false
            }
            // The delta can be negative, so a progress value lower than the last one also lowers
            // cacheTime.
            CocosConstant.cacheTime += progress - playbackProgress
            playbackProgress = progress
            CoursewareLog.info("cocos_playback onProgress -progress - $progress - playBackTimeStamp - ${CocosConstant.cacheTime} ")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onActivityCreated, which is where this class first reads
        // playStatusHandler and videoController.
        ComponentFinder
                .findComponent(CourseWarePlaybackFragmentInjector::class.java, this)
                .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This registration is paired with onPlayStatusStop in onDestroyView, so events only
        // arrive while the view exists.
        playStatusHandler.onPlayStatusStart(playStatusListener)
        UIUtils.applyRoundedOutline(requireView().findViewById(R.id.keynoteView), context)
        UIUtils.applyRoundedOutline(requireView().findViewById(R.id.iv_none_courseware), context)
        requireView().findViewById<TextView>(R.id.tv_fail_refreshCourseWare).setOnClickListener {
            refreshCourseWare("error_page")
        }
        context?.let {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.setTextColor(context!!.getColor(R.color.color_common_info_gray_text))
        }
        requireView().findViewById<TextView>(R.id.tv_preload_desc).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvCourseWareErrorTip).typeface =
            (UiConfig.instance.fontSupport.getTypeface())
        requireView().findViewById<TextView>(R.id.tv_fail_refreshCourseWare)
            .also { it.typeface = (UiConfig.instance.fontSupport.getTypeface()) }

        // The video layout is bound here so that the playVideo and stop calls in onVideoResult
        // have a view to act on.
        videoController.bindVideoView(
            requireView()
                .findViewById<CourseWareVideoLayout>(R.id.video_layout)
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_courseware

    override val keynoteView: KeynoteView?
        get() = view?.findViewById(R.id.keynoteView)


    /**
     * Both branches also hide the error page and the empty-courseware image below, so a loading
     * state never shows them.
     */
    override fun showLoading(loading: Boolean) {
        super.showLoading(loading)
        if (loading) {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.let {
                RoomLoadingStyler.show(it, RoomLoadingView.Companion.LoadingType.TYPE_WEBP)
            }
            requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility = View.GONE
        } else {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.hide()
            requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility = View.VISIBLE
        }

        requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_none_courseware).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun showCourseWareError(show: Boolean, errorCode: Int, errorMsg: String) {
        super.showCourseWareError(show, errorCode, errorMsg)
        requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility =
            if (show) View.INVISIBLE else View.VISIBLE
        // Every state view is first reset to hidden, so at most one of the error page and the
        // empty image becomes visible below.
        requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading).hide()
        requireView().findViewById<ImageView>(R.id.iv_none_courseware)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility =
            View.GONE
        // Error code 7 shows the empty-courseware image instead of the error page; any other code
        // uses the error page.
        if (errorCode == 7) {
            requireView().findViewById<ImageView>(R.id.iv_none_courseware).visibility =
                if (show) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onCourseWareState(state: CocosLoadState, code: Int, msg: String) {
        super.onCourseWareState(state, code, msg)
        // A repeated state returns before logging or sending anything, so the LOADED handling runs
        // once per change into LOADED.
        if (loadState == state) {
            return
        }
        loadState = state
        val bundle = Bundle()
        bundle.putSerializable("state", state)
        NpyCourseCommonLog.i("npy_cocos_state", bundle)
        when (state) {
            // The order is init with teacherVideoStartTime and type "init", then play status 1,
            // then the error view is cleared.
            CocosLoadState.LOADED -> {
                CourseWareJSBController.sendJsEvent(
                        "playback.init",
                        buildTimestampMessage(true),
                        cocosWebView
                )
                applyPlaybackState(PlaybackState.PLAY)
                showCourseWareError(false)
            }
            else -> Unit
        }
    }

    /**
     * PLAY and PAUSE send "playback.status" with play 1 or 0, SEEK sends "playback.timestamp" with
     * the current cacheTime, and any other state sends nothing.
     */
    private fun applyPlaybackState(state: PlaybackState) {
        when (state) {
            PlaybackState.PLAY -> CourseWareJSBController.sendJsEvent(
                "playback.status",
                buildPlayStatusMessage(true),
                cocosWebView
            )
            PlaybackState.PAUSE -> CourseWareJSBController.sendJsEvent(
                "playback.status",
                buildPlayStatusMessage(false),
                cocosWebView
            )
            PlaybackState.SEEK -> CourseWareJSBController.sendJsEvent(
                "playback.timestamp",
                buildTimestampMessage(false),
                cocosWebView
            )
            else -> Unit
        }
    }

    /**
     * When enabled, the texture view is made visible but fully transparent before playback starts;
     * when disabled, it is hidden and the video is stopped.
     */
    override fun onVideoResult(videoEnable: Boolean, url: String, vid: String) {
        super.onVideoResult(videoEnable, url, vid)
        if (videoEnable) {
            view?.findViewById<TextureView>(R.id.class_video_texture_view)?.visibility =
                    View.VISIBLE
            view?.findViewById<TextureView>(R.id.class_video_texture_view)?.alpha = 0f
            videoController.playVideo(url, vid)
        } else {
            view?.findViewById<TextureView>(R.id.class_video_texture_view)?.visibility =
                    View.INVISIBLE
            videoController.stop()
        }
    }

    /**
     * needInit true gives {"timestamp": teacherVideoStartTime, "type": "init"}; false gives
     * {"timestamp": cacheTime, "type": "seek"}.
     */
    private fun buildTimestampMessage(needInit: Boolean) = JSONObject().apply {
        put("timestamp", if (needInit) teacherVideoStartTime else CocosConstant.cacheTime)
        put("type", if (needInit) "init" else "seek")
    }

    /**
     * The status is encoded as the number 1 or 0, not a JSON boolean.
     */
    private fun buildPlayStatusMessage(play: Boolean) = JSONObject().apply {
        put("play", if (play) 1 else 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the listener added in onActivityCreated, so player events stop sending JS
        // messages once the view is gone.
        playStatusHandler.onPlayStatusStop(playStatusListener)
    }
}
