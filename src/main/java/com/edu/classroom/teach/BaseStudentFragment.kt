/*
 * Base fragment for the student side of a live classroom. On attach it writes this room's id,
 * token and scene into the shared ClassroomConfig, runs subclass injection, registers room-event
 * and back-press handling, and starts NTP sync if needed. After the view is created it builds the
 * view model, makes it a lifecycle observer and subscribes to its loading, error, room-info and
 * room-status data. Arrival of room info marks the entry time and starts network-type listening.
 * Stop and start time the stay, and a main-looper handler reports a backstage exit one second
 * after stop unless onStart or onDestroyView cancels it.
 */
package com.edu.classroom.teach

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.network.NetStatusListener
import com.edu.classroom.base.network.NetworkHelper
import com.edu.classroom.base.ntp.NtpInitializer
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.ui.widget.AspectRatioLayout
import com.edu.classroom.base.ui.widget.CommonDialog
import com.edu.classroom.base.utils.TTNetStatusUtil
import com.edu.classroom.room.RoomManager
import com.edu.classroom.teach.viewmodel.StudentBaseRoomViewModel
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment
import com.edu.npy.aperture.ui.student.StudentsFragment
import com.edu.npy.aperture.ui.student.di.StudentsFragmentInjector
import com.edu.npy.aperture.ui.student.di.StudentsOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment
import com.edu.npy.aperture.ui.teacher.di.TeacherOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.di.TeacherRtcFragmentInjector
import com.edu.npy.room.live.di.BaseStudentComponent
import com.edu.npy.room.live.stimulate.di.NpyStimulateFragmentInjector
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.edu.room.base.ButtonInfo
import com.edu.room.base.EnterLoadingView

import edu.drariza.common.ErrNo
import edu.drariza.common.Fsm
import edu.drariza.common.RoomInfo

abstract class BaseStudentFragment : ClassroomFragment(), StudentsFragmentInjector,
    StudentsOnScreenFragmentInjector, TeacherOnScreenFragmentInjector, TeacherRtcFragmentInjector,
    NpyStimulateFragmentInjector {

  /**
   * Set by injectSelf, which onAttach calls before roomManager is first used.
   */
  lateinit var roomManager : RoomManager
  lateinit var viewModel : StudentBaseRoomViewModel
  private var hasAddDoodleView = false
  var stayTime = 0L
  /**
   * Stays 0 until room info arrives; a value above 0 means the room was entered. onStop,
   * onLeaveRoomEvent and exitRoom all test it, and onLeaveRoomEvent resets it to 0.
   */
  var onEnterRoomTime = 0L
  /**
   * Start of the current visible stretch. It is set in onStart and on room entry, and cleared
   * after onStop reports the stay.
   */
  private var onFragmentStartTime = 0L
  var currentRoomStatus: Fsm.RoomStatus = Fsm.RoomStatus.Unknown
  var hasAllowMobileTraffic = false
  var errorDialog : CommonDialog? = null
  var enterRoomError = false
  private var lastNetworkType : NetworkUtils.NetworkType = NetworkUtils.NetworkType.UNKNOWN
  /**
   * Exit type that onDestroyView reports. It stays "close" unless onLeaveRoomEvent replaces it.
   */
  var type = "close"
  lateinit var appLog:IAppLog
  /**
   * Read once, when the fragment instance is constructed.
   */
  val currentUid: String = ClassroomConfig.instance.accountInfo.userIdProvider.invoke()

  private val networkListener = object: NetStatusListener{
    override fun onNetStatusChanged(networkType: NetworkUtils.NetworkType) {
      // Repeats of the same type are ignored. A switch to an unavailable type is only recorded, so
      // the next available type counts as a change and triggers the warning.
      if(lastNetworkType != networkType && networkType.isAvailable()){
        handleMobileTrafficWarning(networkType)
      }
      lastNetworkType = networkType
    }
  }


  abstract fun getComponent(): BaseStudentComponent

  abstract fun injectSelf()

  abstract fun getRoomView(): TouchableConstraintLayout?

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // These globals are written before injectSelf runs.
    ClassroomConfig.instance.roomId = roomId
    ClassroomConfig.instance.token = token
    ClassroomConfig.instance.scene = scene.toString()
    // Must initialise roomManager, because the next line reads it and a lateinit read before
    // assignment throws.
    injectSelf()
    roomEventListener?.let { roomManager.addRoomEventListener(it) }
    // The callback is enabled and tied to this fragment's lifecycle, so back presses reach
    // handleBackPress only while the fragment is at least started.
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        handleBackPress()
      }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this@BaseStudentFragment, callback)
    // RealTime supplies every timestamp used for entry and stay time, so NTP is started if the
    // clock is not yet synced.
    if (!RealTime.isSynced()) {
      NtpInitializer.initialize()
    }
  }

  open fun initView() {
    initRootViewTouchListener()
    viewModel.loadingData.observe(viewLifecycleOwner, Observer {
      // Only a false value hides the loading view; true leaves it unchanged.
      if (!it) {
        getEnterLoading()?.hideLoading()
      }
    })

    viewModel.errorData.observe(viewLifecycleOwner, Observer {
      enterRoomError = true
      showErrorView(it)
      NpyClassroomLog.logEnterLiveResult("fail", scene, token, it.message, clientType)
    })
    // This observer is not bound to a lifecycle, so status changes arrive even while stopped.
    // onDestroyView must remove it.
    viewModel.roomStatusData.observeForever(roomStatusObserver)
    viewModel.roomInfo.observe(viewLifecycleOwner, Observer {
      NpyClassroomLog.logEnterLiveResult("success", scene, token, "", clientType)
      enterRoomError = false
      // Both stamps are set to the same entry instant, so the first stay measured runs from entry
      // and not from onStart.
      onEnterRoomTime = RealTime.currentTimeMillis()
      onFragmentStartTime = RealTime.currentTimeMillis()
      // Network changes are only tracked after entry, and onDestroyView removes the listener.
      NetworkHelper.addNetStatusListener(networkListener)
      onEnterRoom(it)
    })
  }

  private fun initRootViewTouchListener() {
    getRoomView()?.dispatchTouchEventListener = object :
        AspectRatioLayout.SimpleDispatchTouchEventListener {
      // Each touch is handed to handleRootViewTouchEvent through onDispatchTouchEvent, while this
      // returns false.
      override fun canDispatchTouch(): Boolean {
        return false
      }

      override fun onDispatchTouchEvent(event: MotionEvent) {
        handleRootViewTouchEvent(event)
      }
    }
  }

  open fun onEnterRoom(roomInfo: RoomInfo){

  }

  abstract fun getEnterLoading(): EnterLoadingView?

  override fun onStart() {
    super.onStart()
    // Returning within the one-second delay cancels the pending backstage report.
    handler.removeMessages(ISBACKSTAGE)
    onFragmentStartTime = RealTime.currentTimeMillis()
  }

  override fun onStop() {
    super.onStop()
    // Example: onStart at 10000 and onStop at 70000 send a stay_time of 60000 ms. Nothing is sent
    // before entry.
    if(onEnterRoomTime > 0){
      val stayTime = RealTime.currentTimeMillis() - onFragmentStartTime
      appLog.onEvent("sdkclass_stay_class", bundleOf("stay_time" to stayTime))
      onFragmentStartTime = 0L
    }
    // The backstage report fires 1000 ms after stop. The pending message is removed in onStart
    // and onDestroyView.
    handler.sendMessageDelayed(handler.obtainMessage(ISBACKSTAGE), 1000)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    NetworkHelper.removeNetStatusListener(networkListener)
    // Reports "close" unless onLeaveRoomEvent already set another type.
    reportExitClass(type)
    handler.removeMessages(ISBACKSTAGE)
    viewModel.roomStatusData.removeObserver(roomStatusObserver)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(layoutId(), container, false)
  }

  abstract fun layoutId(): Int

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // viewModel is only created here, which is why exitRoom checks isInitialized.
    viewModel = createViewModel()
    lifecycle.addObserver(viewModel)
    initView()
  }

  /**
   * Each child fragment's inject call is delegated to the subclass's component.
   */
  override fun inject(fragment: StudentsFragment) {
    getComponent().inject(fragment)
  }

  override fun inject(fragment: StudentOnScreenFragment) {
    getComponent().inject(fragment)
  }

  override fun inject(fragment: TeacherRtcFragment) {
    getComponent().inject(fragment)
  }

  override fun inject(fragment: TeacherOnScreenFragment) {
    getComponent().inject(fragment)
  }

  override fun inject(npyStimulateFragment: NpyStimulateFragment) {
    getComponent().inject(npyStimulateFragment)
  }

  private val roomStatusObserver = object : Observer<Fsm.RoomStatus> {
    override fun onChanged(t: Fsm.RoomStatus) {
      dispatchRoomStatus(t)
    }

    private fun dispatchRoomStatus(status: Fsm.RoomStatus) {
      onRoomStatusChange(status)
    }
  }

  open fun onRoomStatusChange(status: Fsm.RoomStatus) {}

  open fun onLeaveRoomEvent(position: String) {
    // Ignored before entry and after an earlier leave, because the first leave resets
    // onEnterRoomTime to 0.
    if(onEnterRoomTime <= 0L) return
    // "on_class" maps to "close", "off_class" to "finish", and any other position to "backstage".
    type = when (position) {
      "on_class" -> "close"
      "off_class" -> "finish"
      else -> "backstage"
    }
    reportExitClass(type)
    onEnterRoomTime = 0L
    NpyClassroomLog.logLeaveRoom(scene, token)
  }

  /**
   * onStop 后延迟1秒上报切后台退出教室事件
   */
  private val handler: Handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message?) {
      super.handleMessage(msg)
      when (msg?.what) {
        // getBackstageCode returns the same code that onStop posts.
        getBackstageCode() -> {
          reportExitClass("backstage")
        }
      }
    }
  }

  open fun reportExitClass(type: String) {

  }

  abstract fun handleBackPress()

  open fun exitRoom(callback: (() -> Unit)? = null) {
    if (this::viewModel.isInitialized) {
      // Tells the view model whether the room was actually entered.
      viewModel.exitRoom(onEnterRoomTime > 0, callback)
    }
  }

  private fun showErrorView(it: Throwable){
    // An ApiServerException counts as a data failure and uses the server's errNo and errTips. Any
    // other throwable counts as network_outage, with its code from TTNetStatusUtil and an empty
    // extra.
    val dataError = it is ApiServerException
    val type = if(dataError) "load_fail" else "network_outage"
    val errCode: Int
    val networkFailExt = arrayOfNulls<String>(1)
    var extra = if (dataError) {
      errCode = with(it as ApiServerException) { this.errNo }
      it.errTips
    } else {
      errCode = TTNetStatusUtil.getErrorCode(it, networkFailExt)
      ""
    }
    // 内容违规时只能退出教室，其他错误可重新加载
    val action =  if(errCode ==  ErrNo.ROOM_AUDIT_VIOALATION.value || errCode == ErrNo.PLAYBACK_AUDIT_VIOALATION.value){
      ButtonInfo("退出教室") {
        activity?.finish()
      }
    }else{
      // This overwrites extra for every error except audit violations, so the server's errTips is
      // shown only in that case.
      extra = "教室加载失败啦～"
      ButtonInfo("重新加载") {
        viewModel.retryEnterRoom()
            // The reload event carries "load_fail" or "network_outage" from the classification
            // above.
            appLog.onEvent("sdkclass_reload", bundleOf("type" to type))
      }
    }
    // If the subclass returns no loading view, the error is not shown.
    getEnterLoading()?.apply {
      this.handleEnterRoomFailed(errCode, extra, action)
    }

  }

  abstract fun createViewModel(): StudentBaseRoomViewModel

  abstract fun handleMobileTrafficWarning(netType : NetworkUtils.NetworkType)

  abstract fun handleRootViewTouchEvent(ev: MotionEvent?)

  companion object {
    // Lives in the companion, so one value is shared by all instances and serves as the message
    // code.
    private var ISBACKSTAGE = 1
    fun getBackstageCode(): Int = ISBACKSTAGE
  }
}
