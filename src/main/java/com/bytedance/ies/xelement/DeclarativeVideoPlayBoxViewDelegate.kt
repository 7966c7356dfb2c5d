package com.bytedance.ies.xelement

import android.content.Context
import android.widget.RelativeLayout

/**
 * The view of a declarative video box: takes the element's props one by one, renders them once a
 * batch is set (onPropsUpdateOnce), plays, pauses, seeks and zooms, and tells its state changes
 * to the reporter it is given.
 */
abstract class DeclarativeVideoPlayBoxViewDelegate(context: Context) : RelativeLayout(context) {

    abstract fun setSrc(src: String)

    abstract fun setStateChangeReporter(reporter: ((String, Map<String, Any>, DeclarativeVideoPlayBoxViewDelegate) -> Unit)?)

    abstract fun setSinglePlayer(single: Boolean)

    abstract fun setAutoPlay(autoPlay: Boolean)

    abstract fun setPreload(preload: Boolean)

    abstract fun setInitTime(initTime: Int)

    abstract fun setLoop(loop: Boolean)

    abstract fun setMuted(muted: Boolean)

    abstract fun setVolume(volume: Float)

    abstract fun setRate(rate: Int)

    abstract fun setAutoLifecycle(autoLifecycle: Boolean)

    abstract fun setPoster(poster: String)

    abstract fun setObjectFit(objectFit: String)

    abstract fun setDeviceChangeAware(aware: Boolean)

    abstract fun setBorderRadius(radius: FloatArray?)

    /** Called once after a batch of props has been set. */
    abstract fun onPropsUpdateOnce()

    abstract fun playReal(playCallback: (() -> Unit)? = null)

    abstract fun pause()

    abstract fun seek(position: Int, play: Boolean)

    abstract fun performZoom()

    abstract fun performZoomOut()

    abstract fun getDuration(): Int
}
