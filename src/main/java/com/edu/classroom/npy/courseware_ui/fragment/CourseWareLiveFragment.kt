/*
 * Shows the courseware in a live room, wiring the base loading flow to concrete views: a loading
 * indicator, the courseware page, a no-courseware image, an error page with a retry button, and a
 * native video layout. It injects its dependencies on attach and observes room status and
 * live-room info. Those decide whether the PlaceImageFragment tagged "fragment_place" is shown;
 * that happens only while teaching has not started. The placeholder is looked up through
 * parentFragmentManager in one method and the parent's childFragmentManager in another; for a
 * child fragment these are the same manager.
 */
package com.edu.classroom.npy.courseware_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosLoadState
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CourseWareJSBController
import com.edu.classroom.npy.courseware_ui.R
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.edu.classroom.npy.courseware_ui.util.UIUtils
import com.edu.classroom.npy.courseware_ui.video.CourseWareVideoLayout
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.room.base.widget.RoomLoadingView
import edu.drariza.common.ClientType
import edu.drariza.common.Fsm.RoomStatus
import org.json.JSONObject

class CourseWareLiveFragment : BaseCourseWareFragment() {

    /**
     * Starts as Unknown so the first real status is always applied by applyRoomStatus.
     */
    private var roomStatus: RoomStatus = RoomStatus.Unknown

    companion object {
        fun create(): CourseWareLiveFragment {
            return CourseWareLiveFragment()
        }
    }

    override val layoutId: Int
        get() = R.layout.layout_courseware

    /**
     * Looked up on every access; null before the view exists or after it is destroyed.
     */
    override val keynoteView: KeynoteView?
        get() = view?.findViewById(R.id.keynoteView)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach sets the base class's lateinit fields before onViewCreated first
        // touches viewModel.
        ComponentFinder.findComponent(CourseWareFragmentInjector::class.java, this).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UIUtils.applyRoundedOutline(requireView().findViewById<KeynoteView>(R.id.keynoteView), context)
        UIUtils.applyRoundedOutline(requireView().findViewById<ImageView>(R.id.iv_none_courseware), context)
        // The retry button reloads with "error_page" as the logged source.
        requireView().findViewById<TextView>(R.id.tv_fail_refreshCourseWare).setOnClickListener {
            refreshCourseWare("error_page")
        }
        // The preload description is shown only when the cached-play flag of the video courseware
        // config is set.
        requireView().findViewById<TextView>(R.id.tv_preload_desc).visibility =
            if (ClassroomConfig.instance.videoCourseware().cachedPlayFlag()) VISIBLE else GONE
        context?.apply {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)
                ?.setTextColor(getColor(R.color.color_common_info_gray_text))
        }
        requireView().findViewById<TextView>(R.id.tvCourseWareErrorTip).typeface =
            UiConfig.instance.fontSupport.getTypeface()
        requireView().findViewById<TextView>(R.id.tv_fail_refreshCourseWare).typeface =
            UiConfig.instance.fontSupport.getTypeface()
        // Binds the lazily created controller to the layout's video view; this is the first read
        // of videoController for this view.
        videoController.bindVideoView(requireView().findViewById<CourseWareVideoLayout>(R.id.video_layout))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super.onViewCreated, so the keynote listener is already attached when
        // the first status arrives.
        viewModel.roomStatus.observe(viewLifecycleOwner,
            Observer { applyRoomStatus(it) })
        viewModel.liveRoomInfo.observe(viewLifecycleOwner,
            Observer { updatePlaceholder(it) })
    }

    private fun applyRoomStatus(status: RoomStatus) {
        // A repeated status is ignored. Example: Unknown to BeforeTeaching changes nothing
        // visible, and BeforeTeaching to any other status hides the placeholder.
        if (roomStatus == status) {
            return
        }
        when (status) {
            RoomStatus.BeforeTeaching -> {
                // The placeholder is left as it is before teaching starts
            }
            else -> {
                setPlaceImageVisible(false)
            }
        }
        roomStatus = status
    }

    @SuppressLint("SetTextI18n")
    override fun showCourseWareError(show: Boolean, code: Int, errorMsg: String) {
        // The base class may skip logging for a repeated code, but the view updates below always
        // run.
        super.showCourseWareError(show, code, errorMsg)
        // The page becomes INVISIBLE rather than GONE on error, and both error views are reset
        // before one of them is chosen.
        requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility =
            if (show) View.INVISIBLE else VISIBLE
        requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.hide()
        requireView().findViewById<ImageView>(R.id.iv_none_courseware).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility = View.GONE

        when {
            // Code 7 means no courseware URL; it shows the empty-courseware image, plus the
            // placeholder before teaching starts.
            code == 7 -> {
                if (roomStatus.value == RoomStatus.BeforeTeaching.value) {
                    setPlaceImageVisible(true)
                }
                requireView().findViewById<ImageView>(R.id.iv_none_courseware).visibility =
                    if (show) VISIBLE else GONE
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility =
                    if (show) VISIBLE else GONE
                if (show) {
                    setPlaceImageVisible(false)
                }
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        // Loading hides the page with GONE and hides the placeholder; finishing shows the page.
        // Both branches clear the error and no-courseware views.
        super.showLoading(loading)
        if (loading) {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.run {
                show(RoomLoadingView.Companion.LoadingType.TYPE_WEBP)
            }
            requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility = View.GONE
            setPlaceImageVisible(false)
        } else {
            requireView().findViewById<RoomLoadingView>(R.id.ll_courseWare_loading)?.run {
                hide()
            }
            requireView().findViewById<FrameLayout>(R.id.fl_courseWare_page)?.visibility =
                View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.courseWareErrorPage).visibility = GONE
        requireView().findViewById<ImageView>(R.id.iv_none_courseware).visibility = GONE
    }

    override fun onVideoResult(show: Boolean, url: String, vid: String) {
        super.onVideoResult(show, url, vid)
        // The base implementation only logs, so playback is started or stopped here.
        if (show) {
            videoController.playVideo(url, vid)
        } else {
            videoController.stop()
        }
    }

    override fun onCourseWareState(state: CocosLoadState, code: Int, msg: String) {
        // Base timing and status handling run first; this override then logs every state,
        // including SEEK_READY.
        super.onCourseWareState(state, code, msg)
        NpyCourseCommonLog.i("npy_cocos_state", Bundle().apply {
            putSerializable("state", state)
        })
        when (state) {
            CocosLoadState.LOADED -> {
                // Supervisor clients get a zoom-in event with zoomIn set to 1 once the courseware
                // has loaded.
                if (viewModel.clientType == ClientType.ClientTypeSupervisor) {
                    CourseWareJSBController.sendJsEvent(
                        "bridge_zoomIn",
                        JSONObject().put("zoomIn", 1),
                        cocosWebView
                    )
                }
                // Before teaching, the placeholder goes over the freshly loaded courseware.
                if (roomStatus.value == RoomStatus.BeforeTeaching.value) {
                    setPlaceImageVisible(true)
                }
            }
            else -> {}
        }
    }

    fun updatePlaceholder(info: LiveRoomInfo) {
        NpyCourseCommonLog.i("npy_courseware_plh_url", Bundle().apply {
            putString("plh_url", info.coverInfo?.cover_url)
        })
        // Nothing happens without a cover URL or a placeholder fragment.
        info.coverInfo?.cover_url?.let { url ->
            (parentFragmentManager.findFragmentByTag("fragment_place") as? PlaceImageFragment)?.let {
                it.initBeforeImageController(url)
                if (roomStatus.value == RoomStatus.BeforeTeaching.value) {
                    val firstParam = requireView().findViewById<ImageView>(R.id.iv_none_courseware)
                    // The placeholder shows only if the no-courseware image or the page is
                    // VISIBLE; while loading the page is GONE, and on error it is INVISIBLE, so
                    // neither case qualifies.
                    if (firstParam.visibility == View.VISIBLE || requireView().findViewById<FrameLayout>(
                            R.id.fl_courseWare_page
                        )?.visibility == View.VISIBLE
                    ) {
                        setPlaceImageVisible(true)
                    }
                }
            }
        }
    }

    private fun setPlaceImageVisible(visible: Boolean) {
        val parent = parentFragment
        // A no-op when there is no parent fragment or no fragment tagged "fragment_place" of that
        // type.
        val placeFragment =
            (parent?.childFragmentManager?.findFragmentByTag("fragment_place")) as? PlaceImageFragment
        placeFragment?.setPlaceholderVisible(visible)
    }

    override fun onDestroyView() {
        // All cleanup, including the view cache, is done by the base class.
        super.onDestroyView()
    }
}
