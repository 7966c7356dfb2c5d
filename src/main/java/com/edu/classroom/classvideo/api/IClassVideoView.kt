/*
 * Describes the video surface and view that AbsCoreController hides, checks for readiness and
 * takes its Surface from.
 */
package com.edu.classroom.classvideo.api

import android.view.Surface

interface IClassVideoView{
    fun setVideoUrls(urls: List<String>)
    fun show()
    fun hide()
    fun isReady(): Boolean
    fun prepare()
    fun setLooping(looping: Boolean)
    fun setProgress(progress: Int)
    fun showLoading()
    fun hideLoading()
    val surface: Surface?
    fun onDestroy()
}
