/*
 * Hosts the student live classroom. The lazily built component chains a new LiveComponent, shared
 * with EduCompManager, into LynxStudentLiveComponent, and that component injects the view-model
 * factory that createViewModel uses. initLiveData adds a teacherId observer that feeds the stream
 * manager. handleMethodCall acts on rtc_ and room_refresh calls from the Lynx host, then forwards
 * each call to the classroom observer. Each override first returns early when the patch proxy
 * reports the call as supported.
 */
package com.edu.classroom.lynx.live

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.DaggerLiveComponent
import com.edu.classroom.lynx.R
import com.edu.classroom.lynx.base.LynxBaseStudentFragment
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel
import com.edu.classroom.lynx.base.ViewModelFactory
import com.edu.classroom.lynx.di.scopedComponent
import com.edu.classroom.lynx.ui.LynxUIConfig
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.rtc.api.UserStream
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.RoomInfo
import javax.inject.Inject
import org.json.JSONObject

/**
 * Student live-classroom screen. It builds its own component scope and releases that scope when
 * the fragment is destroyed.
 */
class LynxStudentLiveFragment : LynxBaseStudentFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled by component.inject in injectComponent; createViewModel reads it, so injection has to
     * happen before the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LynxStudentLiveViewModel>

    @Inject
    lateinit var roomEnvStatisticsManager: IRoomEnvStatisticsManager

    override fun getLayoutId() = R.layout.fragment_lynx_classroom

    override fun createViewModel(): LynxStudentBaseRoomViewModel {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7127)
        if (result.isSupported) {
            return result.result as LynxStudentBaseRoomViewModel
        }
        // ViewModelProviders returns the instance already stored for this fragment, so the factory
        // creates the view model only once per ViewModelStore.
        return ViewModelProviders.of(this, viewModelFactory)[LynxStudentLiveViewModel::class.java]
    }

    /**
     * scopedComponent runs this block on first access; roomId, enterFrom, scene, clientType and
     * token are read at that moment, so they must hold their values by then.
     */
    val component: LynxStudentLiveComponent by scopedComponent {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7142)
        if (result.isSupported) {
            return@scopedComponent result.result as LynxStudentLiveComponent
        }
        val liveComponent = DaggerLiveComponent.builder()
            .baseComponent(BaseComponent.baseComponent)
            .roomId(roomId)
            .source(enterFrom)
            .scene(scene)
            .clientType(clientType)
            .token(token)
            .build()
        // EduCompManager gets the same LiveComponent instance that the fragment component depends
        // on, so both work against one live graph.
        EduCompManager.instance.setLiveComponent(liveComponent)
        DaggerLynxStudentLiveComponent.builder()
            .setBaseComponent(BaseComponent.baseComponent)
            .setLiveComponent(liveComponent)
            .setEnterFrom(enterFrom)
            .setClassroomType(classroomType)
            .setRoomId(roomId)
            .build()
    }

    override fun injectComponent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7128).isSupported) {
            return
        }
        // Reading component here builds it if it has not been built yet.
        component.inject(this)
    }

    override fun initLiveData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7129).isSupported) {
            return
        }
        super.initLiveData()
        observeUserStream()
    }

    /**
     * roomViewModel is cast on each use; if it is not a LynxStudentLiveViewModel, no observer is
     * added. Each teacherId emission passes UserStream(teacherId, true, true) to
     * updateTeacherStream along with the local user's id from ClassroomConfig.
     */
    private fun observeUserStream() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7130).isSupported) {
            return
        }
        (roomViewModel as? LynxStudentLiveViewModel)?.teacherId?.observe(this, Observer { teacherId ->
            if (PatchProxy.proxy(arrayOf(teacherId), this, changeQuickRedirect, false, 7143).isSupported) {
                return@Observer
            }
            (roomViewModel as? LynxStudentLiveViewModel)?.validStreamManager?.updateTeacherStream(ClassroomConfig.get().userId, UserStream(teacherId, true, true))
        })
    }

    override fun handleMethodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {
        if (PatchProxy.proxy(arrayOf(activity, method, params, callback), this, changeQuickRedirect, false, 7131).isSupported) {
            return
        }
        // contains matches "rtc_" anywhere in the name; rtc_ methods other than the two below
        // change nothing here but still reach the observer at the end.
        if (method.contains("rtc_")) {
            if (method == "rtc_muteLocalAudioStream" && params != null) {
                // optBoolean yields false when "muted" is missing or not a boolean, and that value
                // goes unchanged to setAudioEnabled.
                val muted = params.optBoolean("muted")
                (roomViewModel as? LynxStudentLiveViewModel)?.rtcManager?.setAudioEnabled(muted)
            } else if (method == "rtc_muteLocalVideoStream" && params != null) {
                // Same handling for video: the optBoolean result goes unchanged to
                // setVideoEnabled.
                val muted = params.optBoolean("muted")
                (roomViewModel as? LynxStudentLiveViewModel)?.rtcManager?.setVideoEnabled(muted)
            }
        } else if (method == "room_refresh") {
            // The refresh is queued on the container's message queue; if there is no view or no
            // container, nothing is refreshed.
            view?.findViewById<FrameLayout>(R.id.cardContainer)?.post {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7144).isSupported) {
                    return@post
                }
                // Cards and their views are removed before the room is left, so none remain in the
                // state that initViewModel rebuilds.
                clearCards()
                view?.findViewById<FrameLayout>(R.id.cardContainer)?.removeAllViews()
                // initViewModel runs only in the completion callback, so re-initialisation waits
                // until exitRoom(false) has finished.
                roomViewModel.exitRoom(false) {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7145).isSupported) {
                        return@exitRoom
                    }
                    roomViewModel.initViewModel()
                }
            }
        }
        // Reached for every method, handled or not; for room_refresh the posted work has not run
        // yet at this point.
        LynxUIConfig.getInstance().getClassroomObserver().methodCall(activity, method, params, callback)
    }

    override fun onRoomInfoUpdated(roomInfo: RoomInfo) {
        if (PatchProxy.proxy(arrayOf(roomInfo), this, changeQuickRedirect, false, 7132).isSupported) {
            return
        }
        super.onRoomInfoUpdated(roomInfo)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7133).isSupported) {
            return
        }
        // The component scope is released with the fragment, so a view made again keeps it.
        releaseScope()
        super.onDestroy()
    }
}
