/*
 * Adapts an OnerAudioFrame observer to the classroom observer interface. Each callback first
 * offers the call to a Robust patch, then converts the frame with convertClassroomOnerAudioFrame
 * and forwards it to the wrapped observer, passing null through.
 */
package com.edu.classroom

import com.edu.classroom.compat.IClassroomOnerAudioFrameObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.video.rtc.oner.audio.IOnerAudioFrameObserver
import com.ss.video.rtc.oner.audio.OnerAudioFrame

class ClassRoomConvertIOnerAudioFrameObserver(private val observer: IClassroomOnerAudioFrameObserver) : IOnerAudioFrameObserver {

    override fun onRecordAudioFrame(audioFrame: OnerAudioFrame?) {
        // A patch that reports the call as supported has handled it, so the wrapped observer is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(audioFrame), this, patchRedirect, false, 661).isSupported) {
            return
        }
        observer.onRecordAudioFrame(if (audioFrame != null) audioFrame.convertClassroomOnerAudioFrame() else null)
    }

    override fun onMixedAudioFrame(audioFrame: OnerAudioFrame?) {
        if (PatchProxy.proxy(arrayOf<Any?>(audioFrame), this, patchRedirect, false, 660).isSupported) {
            return
        }
        observer.onMixedAudioFrame(if (audioFrame != null) audioFrame.convertClassroomOnerAudioFrame() else null)
    }

    override fun onPlaybackAudioFrame(audioFrame: OnerAudioFrame?) {
        if (PatchProxy.proxy(arrayOf<Any?>(audioFrame), this, patchRedirect, false, 662).isSupported) {
            return
        }
        observer.onPlaybackAudioFrame(if (audioFrame != null) audioFrame.convertClassroomOnerAudioFrame() else null)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
