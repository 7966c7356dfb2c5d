/*
 * Defines a livecore engine that is initialised with a context, then started and stopped, with
 * audio and video mute switches, listeners and a TextureView getter and setter.
 */
package com.edu.classroom.livecore.api

import android.content.Context
import android.view.TextureView

interface IClassroomLivecore {

    // 库/主工程，都从外部使用者的 context 进行 init
    fun init(context: Context)

    fun start()

    fun stop()


    fun addListener(listener: IClassroomLivecoreListener)

    fun setVideoMuted(isMuted: Boolean)

    fun setAudioMuted(isMuted: Boolean)

    fun getTextureView(): TextureView

    fun setTextureView(textureView: TextureView)

}
