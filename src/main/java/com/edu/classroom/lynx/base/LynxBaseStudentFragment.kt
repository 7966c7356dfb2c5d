package com.edu.classroom.lynx.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.card.RoomCardManagerImpl
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.lynx.R
import com.edu.classroom.lynx.ui.LynxUIConfig
import com.edu.classroom.room.RoomManager
import edu.drariza.common.RoomInfo
import javax.inject.Inject
import org.json.JSONObject

/**
 * The Lynx classroom screen's base: the subclass injects its component when the fragment is
 * attached and makes the room's view model when the view is made; the room's card (the url handed
 * in the arguments) opens in the card container with the classroom's elements, and its host calls
 * come to handleMethodCall. The room's info and the room's end go to the room event listener.
 */
abstract class LynxBaseStudentFragment : LynxClassroomFragment() {

    @Inject
    lateinit var appLog: IAppLog

    @Inject
    lateinit var roomManager: RoomManager

    lateinit var roomViewModel: LynxStudentBaseRoomViewModel

    val enterFrom: String
        get() = source

    val userId: String
        get() = ClassroomConfig.get().accountInfo.userId.invoke()

    /**
     * The card's name in the card manager: the classroom id handed in the arguments.
     */
    private val cardId: String
        get() = arguments?.getString(RoomCardConstant.getClassroomId()) ?: "lynx_classroom"

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): LynxStudentBaseRoomViewModel

    abstract fun injectComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::roomViewModel.isInitialized) {
            lifecycle.removeObserver(roomViewModel)
        }
        roomViewModel = createViewModel()
        lifecycle.addObserver(roomViewModel)
        initLiveData()
        openRoomCard(view)
    }

    open fun initLiveData() {
        roomViewModel.roomInfoLiveData.observe(viewLifecycleOwner, Observer { onRoomInfoUpdated(it) })
        roomViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { getRoomEventListener()?.onExitRoom(it) })
        roomViewModel.kickedData.observe(viewLifecycleOwner, Observer { kicked ->
            if (kicked) {
                activity?.finish()
            }
        })
    }

    open fun onRoomInfoUpdated(roomInfo: RoomInfo) {
        getRoomEventListener()?.onEnterRoom(roomInfo)
    }

    /**
     * The card's host calls that the classroom screen does not handle itself go to the host app's
     * classroom observer.
     */
    open fun handleMethodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {
        LynxUIConfig.getInstance().getClassroomObserver().methodCall(activity, method, params, callback)
    }

    private fun openRoomCard(view: View) {
        val url = arguments?.getString(RoomCardConstant.getRoomCardUrl()) ?: return
        val params = arguments?.getString(RoomCardConstant.getRoomCardParams())
            ?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
        val cardManager = roomViewModel.cardManager
        cardManager.setCompManager(EduCompManager.instance)
        cardManager.addObserver(cardId, object : BaseCardObserver() {
            override fun methodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {
                handleMethodCall(activity, method, params, callback)
            }
        })
        cardManager.open(cardId, url, view.findViewById(R.id.cardContainer), params, true)
    }

    /**
     * Closes the room's card.
     */
    fun clearCards() {
        (roomViewModel.cardManager as? RoomCardManagerImpl)?.releaseCard(cardId)
    }

    /**
     * Drops what this screen keeps in its view model store: the scoped component (and with it the
     * room's view model), so the next screen makes them anew.
     */
    fun releaseScope() {
        viewModelStore.clear()
    }
}
