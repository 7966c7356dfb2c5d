/*
 * Turns each EnterRoomInfo emission into an opened card inside the fragment's transparent_card
 * frame. onChanged shows the frame and packs the room, user, entry FSM, user state and monitor uid
 * into a JSON payload. It then registers a card observer under containerId.element and opens the
 * card into that frame with the payload, in that order. The observer answers the card's host
 * method calls: requesting permissions, checking one permission, and asking the fragment to
 * refresh. containerId is a shared Ref, so the id used is whatever element holds when the event
 * arrives.
 */
package com.edu.npy.room.live

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.edu.classroom.base.permission.PermissionActivityCompat
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.permission.PermissionsResultAction
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.npy.aperture.ui.student.data.ApertureUidProvider
import com.edu.npy.room.R
import com.edu.npy.room.viewmodel.MonitorLiveViewModel
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 透明容器, 用于展示卡片
 */
class MonitorLiveFragmentInitCardContainer2<T>(
        private val fragment: MonitorLiveFragment,
        private val containerId: Ref.ObjectRef<String>
) : Observer<EnterRoomInfo> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each key is added only when its value is non-null, so the payload holds between zero and
     * five entries. If viewModel is not a MonitorLiveViewModel or has no cardManager, neither the
     * observer nor the open happens.
     */
    override fun onChanged(enterInfo: EnterRoomInfo?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(enterInfo), this, changeQuickRedirect, false, 14214)
        if (patchProxyResult.isSupported) {
            return
        }
        // The frame is made visible here and again in onOpenSuccess below.
        fragment.view?.findViewById<FrameLayout>(R.id.transparent_card)?.visibility = View.VISIBLE
        val jSONObject = JSONObject()
        if (fragment.mRoomInfo != null) {
            // Values are Gson strings of each encode() result, stored as string fields rather than
            // nested JSON objects.
            jSONObject.put(RoomCardConstant.getRoomInfo(), Gson().toJson(fragment.mRoomInfo?.encode()))
        }
        // The user info is read once, as its current value. Later changes do not reach this
        // payload.
        fragment.roomManager?.roomUserBaseInfo?.value?.let {
            jSONObject.put(RoomCardConstant.getUserInfo(), Gson().toJson(it.encode()))
        }

        (enterInfo as? LiveRoomInfo)?.let {
            // Only a LiveRoomInfo contributes the fsm and user-state fields. Any other
            // EnterRoomInfo, or null, skips both.
            if (it.fsm != null) {
                jSONObject.put(RoomCardConstant.getEnterFsm(), Gson().toJson(it.fsm?.encode()))
            }
            if (it.userState != null) {
                jSONObject.put(RoomCardConstant.getEnterUserState(), Gson().toJson(it.userState?.encode()))
            }
        }
        // The uid is stored as a plain value, not Gson-encoded like the fields above.
        if (ApertureUidProvider.getUid() != null) {
            jSONObject.put(RoomCardConstant.getMonitorUid(), ApertureUidProvider.getUid())
        }
        (fragment.viewModel as? MonitorLiveViewModel)?.cardManager?.addObserver(containerId.element, object : BaseCardObserver() {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // Makes the frame visible again on a successful open, then defers to the base
            // behaviour.
            override fun onOpenSuccess() {
                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14215)
                if (patchProxyResult.isSupported) {
                    return
                }
                fragment.view?.findViewById<FrameLayout>(R.id.transparent_card)?.visibility = View.VISIBLE
                super.onOpenSuccess()
            }

            // Dispatches on the method name. A name matching none of the three branches is
            // ignored, and callback is never called.
            override fun methodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {
                val patchProxyResult = PatchProxy.proxy(arrayOf(activity, method, params, callback), this, changeQuickRedirect, false, 14216)
                if (patchProxyResult.isSupported) {
                    return
                }
                when (method) {
                    RoomCardConstant.getRequestPermissions() -> {
                        // When params or its array is missing, the length is 0 and an empty
                        // permission array is requested.
                        val permissions = mutableListOf<String>()
                        val persionArray = params?.optJSONArray(RoomCardConstant.getPermissions())
                        val length = persionArray?.length() ?: 0
                        for (index in 0 until length) {
                            persionArray?.optString(index)?.let { permissions.add(it) }
                        }
                        // Both outcomes report through callback.onSuccess, and the result flag
                        // tells granted from denied.
                        PermissionsManager.getInstance().requestPermissions(fragment, permissions.toTypedArray(), object : PermissionsResultAction() {

                            @JvmField
                            var changeQuickRedirect: ChangeQuickRedirect? = null

                            override fun onGranted() {
                                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14217)
                                if (patchProxyResult.isSupported) {
                                    return
                                }
                                callback.onSuccess(JSONObject().apply {
                                    put(RoomCardConstant.getResult(), true)
                                })
                            }

                            override fun onDenied(permission: String?) {
                                val patchProxyResult = PatchProxy.proxy(arrayOf(permission), this, changeQuickRedirect, false, 14218)
                                if (patchProxyResult.isSupported) {
                                    return
                                }
                                // A denial also names the permission, for example result=false,
                                // name=android.permission.CAMERA.
                                callback.onSuccess(JSONObject().apply {
                                    put(RoomCardConstant.getResult(), false)
                                    put("name", permission)
                                })
                            }
                        })
                    }
                    // Null params skips this branch and leaves callback uncalled.
                    RoomCardConstant.getCheckPermission() -> {
                        params?.optString(RoomCardConstant.getPermission())?.let {
                            // Any status other than PERMISSION_GRANTED reports result false.
                            if (PermissionActivityCompat.checkSelfPermission(fragment.context!!, it) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                callback.onSuccess(JSONObject().apply {
                                    put(RoomCardConstant.getResult(), true)
                                })
                            } else {
                                callback.onSuccess(JSONObject().apply {
                                    put(RoomCardConstant.getResult(), false)
                                })
                            }
                        }
                    }
                    "room_refresh" -> {
                        // The refresh is the only action taken, and callback is not answered here.
                        fragment.refresh()
                    }
                }
            }
        })
        (fragment.viewModel as? MonitorLiveViewModel)?.cardManager?.open(
                containerId.element,
                "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dcurrent%26token%3DYOUR_TOKEN%26bdp_card_id%3Dlc3921de3c2e2d2627%26bdp_group_id%3Dcard_container%26tech_type%3D11%26bdpsum%3Df6891ee",
                fragment.requireView().findViewById(R.id.transparent_card),
                jSONObject
        )
    }
}
