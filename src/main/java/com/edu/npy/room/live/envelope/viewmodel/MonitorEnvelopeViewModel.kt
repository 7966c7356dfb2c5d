/*
 * Works out a monitor stage state from two inputs: the latest envelope state and whether the user
 * passed to listenUserState has audio allowed. The result is published through LiveData.
 * handleEnvelopeFsm and listenUserState each store their input and call handleStateChange, so the
 * output is recomputed whenever either input changes, in any order. currState starts as OFF, so
 * only STATE_OFF is posted until an envelope state arrives.
 */
package com.edu.npy.room.live.envelope.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.envelope.api.EnvelopeData
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserInfoEntity.RotateApertureInfo

class MonitorEnvelopeViewModel(
        messageDispatcher: MessageDispatcher,
        cardManager: IRoomCardManager,
        envelopeManager: EnvelopeManager,
        val userInfoManager: IUserInfoManager
) : BaseEnvelopeViewModel(messageDispatcher, cardManager, envelopeManager) {

    /**
     * Returns the uid being monitored; observer callbacks for any other uid are ignored.
     */
    var getUidFunc: () -> String = { "" }
    var envelopeStageState: MutableLiveData<MonitorEnvelopeStageState> = MutableLiveData()

    var rotateInfoLiveData: MutableLiveData<RotateApertureInfo>? = null
    private var isUserOnline = true
    private var currState = EnvelopeState.OFF


    /**
     * 环形器状态变化的监听
     */
    fun listenUserState(uid: String, owner: LifecycleOwner) {
        rotateInfoLiveData?.removeObservers(owner)
        rotateInfoLiveData = userInfoManager.getUserInfo(uid).getRotateInfoLiveData()
        rotateInfoLiveData?.observe(owner, object : Observer<RotateApertureInfo> {
            override fun onChanged(rotateApertureInfo: RotateApertureInfo) {
                // Recomputes only on a real change. A null audioAllowed with a stored true
                // differs, so the flag drops to false.
                if (uid == getUidFunc.invoke() && isUserOnline != rotateApertureInfo.audioAllowed) {
                    isUserOnline = rotateApertureInfo.audioAllowed ?: false
                    handleStateChange()
                }
            }
        })
        // Sets the flag from the current value and recomputes at once, so a new uid takes effect
        // without waiting for the observer.
        isUserOnline = rotateInfoLiveData?.value?.audioAllowed ?: false
        handleStateChange()
    }

    override fun handleEnvelopeFsm(data: EnvelopeData, stageState: EnvelopeState) {
        super.handleEnvelopeFsm(data, stageState)
        // Stored so that later audio changes recompute against the last envelope state.
        currState = stageState
        handleStateChange()
    }

    /**
     * Maps OFF to STATE_OFF; any other state maps to STATE_IN when audio is allowed and
     * STATE_NOTIN otherwise.
     */
    fun handleStateChange() {
        when (currState) {
            EnvelopeState.OFF -> {
                envelopeStageState.postValue(MonitorEnvelopeStageState.STATE_OFF)
            }
            else -> {
                if (isUserOnline) {
                    envelopeStageState.postValue(MonitorEnvelopeStageState.STATE_IN)
                } else {
                    envelopeStageState.postValue(MonitorEnvelopeStageState.STATE_NOTIN)
                }
            }
        }
    }
}
