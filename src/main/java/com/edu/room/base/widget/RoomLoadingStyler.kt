package com.edu.room.base.widget

/**
 * Shows a [RoomLoadingView] in one of its loading styles (webp, progress or lottie).
 */
object RoomLoadingStyler {

    fun show(view: RoomLoadingView, type: RoomLoadingView.Companion.LoadingType) = view.showLoadingType(type)

    fun showLoadingType(view: RoomLoadingView, type: RoomLoadingView.Companion.LoadingType) = view.showLoadingType(type)
}
