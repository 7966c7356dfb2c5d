/*
 * Turns envelope state machine updates into a playback stage state, published through LiveData.
 * Non-OFF states are split by whether the current account's rotate info allows audio. Call
 * listenUserState with a lifecycle owner first. It watches that account's rotate LiveData and
 * keeps isUserOnline in step with audioAllowed. handleEnvelopeFsm reads that flag, and until
 * listenUserState runs the flag stays true. Each state machine update is also logged with its
 * envelope id, state and send time.
 */
package com.edu.npy.room.live.envelope.viewmodel

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.envelope.api.EnvelopeData
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserInfoEntity.RotateApertureInfo
import com.edu.npy.room.live.envelope.log.EnvelopeLog

class EnvelopePlaybackViewModel(
        messageDispatcher: MessageDispatcher,
        cardManager: IRoomCardManager,
        envelopeManager: EnvelopeManager,
        val userInfoManager: IUserInfoManager
) : BaseEnvelopeViewModel(messageDispatcher, cardManager, envelopeManager) {

    var envelopeStageState: MutableLiveData<PlaybackEnvelopeStageState> = MutableLiveData()

    var rotateInfoLiveData: MutableLiveData<RotateApertureInfo>? = null
    private var isUserOnline = true


    /**
     * 环形器状态变化的监听
     */
    fun listenUserState(owner: LifecycleOwner) {
        val selfId = ClassroomConfig.get().accountInfo.userIdProvider()
        // Detaches this owner from any earlier LiveData, so repeated calls don't leave old
        // observers writing the flag.
        rotateInfoLiveData?.removeObservers(owner)
        rotateInfoLiveData = userInfoManager.getUserInfo(selfId).getRotateInfoLiveData()
        rotateInfoLiveData?.observe(owner, object : Observer<RotateApertureInfo> {
            override fun onChanged(rotateApertureInfo: RotateApertureInfo) {
                // A null audioAllowed counts as not online.
                isUserOnline = rotateApertureInfo.audioAllowed ?: false
            }
        })
        // Sets the flag from the current value straight away; if no value exists yet, the user
        // counts as not online.
        isUserOnline = rotateInfoLiveData?.value?.audioAllowed ?: false
    }

    override fun handleEnvelopeFsm(data: EnvelopeData, stageState: EnvelopeState) {
        super.handleEnvelopeFsm(data, stageState)
        when (stageState) {
            EnvelopeState.OFF -> {
                // postValue hands the value to the main thread, and several posts made before it
                // runs collapse to the last one.
                envelopeStageState.postValue(PlaybackEnvelopeStageState.STATE_OFF)
            }
            else -> {
                // This method stores envelopeId only for non-OFF states, so an OFF log carries
                // whatever id was already held.
                envelopeId = data.envelopeId
                if (isUserOnline) {
                    envelopeStageState.postValue(PlaybackEnvelopeStageState.STATE_IN)
                } else {
                    envelopeStageState.postValue(PlaybackEnvelopeStageState.STATE_NOTIN)
                }
            }
        }
        EnvelopeLog.onPlaybackFsm(Bundle().apply {
            putString("envelopeId", envelopeId)
            putString("state", stageState.toString())
            putString("startTime", data.sendTsMs.toString())
        })
    }

    override fun getScene(): String {
        return "playback"
    }
}
