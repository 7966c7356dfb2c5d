/*
 * Wraps a video player view as a declarative element. Property setters only record values, and
 * some mark that a render pass is needed; onPropsUpdateOnce then applies them, rebuilding the
 * player when the source changed or only reapplying mute otherwise. Player callbacks are forwarded
 * as named state events through the reporter set by setStateChangeReporter. A poster image and
 * play icon cover the player until the first frame renders or the user taps them. If the context
 * wraps a LifecycleOwner, host pause and resume can pause and restart playback when autoLifecycle
 * is on.
 */
package com.bytedance.ies.xelement.video.base

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.ies.xelement.DeclarativeVideoPlayBoxViewDelegate
import com.bytedance.ies.xelement.StringUtils
import com.bytedance.ies.xelement.video.base.utils.FrescoHelper
import com.bytedance.ies.xelement.video.base.utils.Logger
import com.bytedance.ies.xelement.video.base.view.RemoteImageView
import com.ss.android.videoshop.api.PlayerListener
import com.ss.android.videoshop.api.VideoPlayer
import com.ss.android.videoshop.datasource.DefaultPlayUrlConstructor
import com.ss.android.videoshop.entity.VideoEntity
import com.ss.android.videoshop.model.VideoState
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.utils.Error

@Keep
open class DeclarativeVideoPlayBoxViewBaseImpl(context: Context) :
    DeclarativeVideoPlayBoxViewDelegate(context), LifecycleObserver {
    /**
     * Set by detect() whenever a tracked property changes; onPropsUpdateOnce renders only while
     * this is true.
     */
    private var mNeedReRender = false
    /**
     * Set only when the src Uri changes, so renderOnceWithParams knows to release and rebuild the
     * player instead of just reapplying mute.
     */
    private var mNeedVideoReRender = false

    private var mUri: Uri? = null
    private var mVideoUrl: String = ""
    private var mVid: String = ""
    private var mReporter: ((String, Map<String, Any>, DeclarativeVideoPlayBoxViewDelegate) -> Unit)? =
        null
    private var mAutoPlay = false
    private var mPreload = false
    private var mInitTime: Int = 0
    private var mLoop = false
    private var mMuted = false
    /**
     * -1 stays the value until setVolume is called; the value is stored and compared but never
     * passed to the player.
     */
    private var mVolume: Float = -1f
    private var mRate: Int = 166
    private var mAutoLifecycle: Boolean = false
    private var mPoster = ""
    private var mObjectFit = "contain"
    /**
     * Derived from mObjectFit in initVideoContainer, so it holds the object fit seen at the last
     * player rebuild, not necessarily the latest one.
     */
    private var mTextureLayout = 0
    private var mDeviceChangeAware = false

    private var mBorderRadius: FloatArray? = null

    private var mPosterView: RemoteImageView? = null
    private var mPlayIcon: ImageView? = null

    /**
     * Set only by onHostPause when it paused a playing video, so onHostResume restarts playback
     * that the host lifecycle stopped, not playback the user paused.
     */
    private var mShouldContinuePlay = false


    companion object {
        private const val SAMPLE_FREQUENCY = 166
        private const val TAG = "DeclarativeVideoPlayBoxViewBaseImpl"
    }

    /**
     * Added first in init, so the poster and play icon added afterwards are drawn above it.
     */
    private val mVideoContainer: SimpleMediaView = SimpleMediaView(context)

    init {
        addView(mVideoContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initPoster()
        initLifecycle()
    }

    /**
     * Only the base context of a ContextWrapper is checked; if it is not a LifecycleOwner, no
     * lifecycle events are observed.
     */
    private fun initLifecycle() {
        ((context as? ContextWrapper)?.baseContext as? LifecycleOwner)?.let {
            it.lifecycle.addObserver(this)
        }
    }

    private fun initVideoContainer() {
        // texture layout codes understood by the player
        mTextureLayout = when (mObjectFit) {
            "contain" -> 0
            "cover" -> 2
            else -> 1
        }
        // Replaces the listener on every rebuild; the handlers below map player callbacks to event
        // names sent through notifyStateChange.
        mVideoContainer.setPlayerListener(object : PlayerListener.PlayerListenerAdapter() {
            override fun onProgressUpdate(
                videoPlayer: VideoPlayer?,
                videoEntity: VideoEntity?,
                position: Int,
                duration: Int
            ) {
                super.onProgressUpdate(videoPlayer, videoEntity, position, duration)
                // Reports the container's current position rather than the position argument
                // passed to the callback.
                notifyStateChange(
                    "onProgressChange",
                    mapOf<String, Any>("progress" to mVideoContainer.currentPosition)
                )
                Logger.d(TAG, "onProgressUpdate")
            }

            override fun onRenderStart(videoPlayer: VideoPlayer?, videoEntity: VideoEntity?) {
                super.onRenderStart(videoPlayer, videoEntity)
                // 隐藏自定义封面
                hidePoster()
                notifyStateChange("onFirstFrame", hashMapOf<String, Any>())
                Logger.d(TAG, "onRenderStart")
            }

            override fun onVideoPlay(videoPlayer: VideoPlayer?, videoEntity: VideoEntity?) {
                super.onVideoPlay(videoPlayer, videoEntity)
                notifyStateChange("onPlay", hashMapOf<String, Any>())
                Logger.d(TAG, "onVideoPlay")
            }

            override fun onVideoPause(videoPlayer: VideoPlayer?, videoEntity: VideoEntity?) {
                super.onVideoPause(videoPlayer, videoEntity)
                notifyStateChange("onPause", hashMapOf<String, Any>())
                Logger.d(TAG, "onVideoPause")
            }

            override fun onBufferingUpdate(
                videoPlayer: VideoPlayer?,
                videoEntity: VideoEntity?,
                buffer: Int
            ) {
                super.onBufferingUpdate(videoPlayer, videoEntity, buffer)
                notifyStateChange("onBuffering", hashMapOf<String, Any>())
                Logger.d(TAG, "onBufferingUpdate")
            }

            override fun onVideoCompleted(videoPlayer: VideoPlayer?, videoEntity: VideoEntity?) {
                // When looping, mute is reapplied and play() restarts the same entity; onCompleted
                // is still reported each time, so listeners see one event per pass.
                if (mLoop) {
                    adjustAudio()
                    mVideoContainer.play()
                }
                notifyStateChange("onCompleted", hashMapOf<String, Any>())
                Logger.d(TAG, "onVideoCompleted")

            }

            override fun onError(
                videoPlayer: VideoPlayer?,
                videoEntity: VideoEntity?,
                error: Error?
            ) {
                super.onError(videoPlayer, videoEntity, error)
                notifyStateChange("onError", hashMapOf<String, Any>())
                Logger.d(TAG, "onError")
            }

            override fun onFullScreen(
                videoPlayer: VideoPlayer?,
                videoEntity: VideoEntity?,
                isFullScreen: Boolean,
                layout: Int,
                fromUser: Boolean,
                needOrientation: Boolean
            ) {
                super.onFullScreen(
                    videoPlayer,
                    videoEntity,
                    isFullScreen,
                    layout,
                    fromUser,
                    needOrientation
                )
                // The fullscreen flag is sent as 1 or 0 rather than a boolean.
                notifyStateChange(
                    "onZoomChange",
                    mapOf<String, Any>("fullscreen" to if (isFullScreen) 1 else 0)
                )
                Logger.d(TAG, "onFullScreen")
            }
        })

    }

    private fun initPoster() {
        mPosterView = RemoteImageView(context)
        addView(mPosterView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Tapping the poster or the play icon has the same effect: both overlays are hidden and
        // playback starts with mute applied.
        mPosterView?.setOnClickListener {
            hidePoster()
            playReal {
                adjustAudio()
            }
        }
        mPosterView?.visibility = GONE

        mPlayIcon = ImageView(context)
        addView(mPlayIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        (mPlayIcon?.layoutParams as LayoutParams).addRule(CENTER_IN_PARENT)
        mPlayIcon?.setOnClickListener {
            hidePoster()
            playReal {
                adjustAudio()
            }
        }
        mPlayIcon?.visibility = GONE
    }

    /**
     * 探测新旧值的变化
     */
    private fun detect(same: Boolean): Boolean {
        // Despite the parameter name, callers pass "old value differs from new", so any change
        // marks a render pass and the same flag is returned to the caller.
        if (same)
            mNeedReRender = true
        return same
    }

    // region props llistener
    override fun setSrc(src: String) {
        val value = parseSrc(src)
        if (value is Uri) {
            // A new Uri also forces a player rebuild; setting the same Uri again changes nothing.
            if (detect(mUri != value))
                mNeedVideoReRender = true
            mUri = value
            // The play_url and video_id query values become empty when missing; playReal prefers
            // video_id when both are present.
            mVideoUrl = value.getQueryParameter("play_url").orEmpty()
            mVid = value.getQueryParameter("video_id").orEmpty()
        }
    }

    override fun setStateChangeReporter(reporter: ((String, Map<String, Any>, DeclarativeVideoPlayBoxViewDelegate) -> Unit)?) {
        mReporter = reporter
    }

    /**
     * Any Throwable from parsing is swallowed and returns null, so a bad src is ignored rather
     * than crashing the property update.
     */
    private fun parseSrc(src: String?): Any? {
        return try {
            if (src?.startsWith("video://") == true) {
                Uri.parse(src)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun setSinglePlayer(single: Boolean) {
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        mAutoPlay = autoPlay
    }

    override fun setPreload(preload: Boolean) {
        mPreload = preload
    }

    override fun setInitTime(initTime: Int) {
        detect(mInitTime != initTime)
        mInitTime = initTime
    }

    override fun setLoop(loop: Boolean) {
        mLoop = loop
    }

    override fun setMuted(muted: Boolean) {
        detect(mMuted != muted)
        mMuted = muted
    }

    override fun setVolume(volume: Float) {
        detect(mVolume != volume)
        mVolume = volume
    }

    override fun setRate(rate: Int) {
        mRate = rate
    }

    override fun setAutoLifecycle(autoLifecycle: Boolean) {
        mAutoLifecycle = autoLifecycle
    }

    override fun setPoster(poster: String) {
        detect(mPoster != poster)
        mPoster = poster
    }

    override fun setObjectFit(objectFit: String) {
        mObjectFit = objectFit
    }

    override fun setDeviceChangeAware(aware: Boolean) {
        mDeviceChangeAware = aware
    }
    // endregion

    override fun onPropsUpdateOnce() {
        // Properties without a detect() call (autoPlay, loop, rate, objectFit) do not trigger a
        // render on their own; they take effect at the next triggered render or play.
        if (mNeedReRender) {
            renderOnceWithParams()
        }
    }

    private fun renderOnceWithParams() {
        if (mNeedVideoReRender) {
            // The old player is released before the listener and poster are set up again, so
            // events from the previous source stop.
            mVideoContainer.release()
            requestLayout()
            initVideoContainer()
            val poster = this.mPoster
            // The tag records the poster that was bound; once set, later rebuilds skip showing the
            // poster even if the poster URL changed.
            if (mPosterView?.tag == null && !TextUtils.isEmpty(poster)) {
                mPosterView?.let {
                    it.visibility = VISIBLE
                    val scaleType = when (mObjectFit) {
                        "contain" -> ImageView.ScaleType.FIT_CENTER
                        "cover" -> ImageView.ScaleType.CENTER_CROP
                        else -> ImageView.ScaleType.FIT_XY
                    }
                    it.scaleType = scaleType
                    FrescoHelper.bindImage(it, this.mPoster)
                    it.tag = this.mPoster
                }
                mPlayIcon?.visibility = VISIBLE

            }
            // Autoplay hides the overlays at once, and playReal also seeks to mInitTime if it is
            // positive.
            if (mAutoPlay) {
                hidePoster()
                playReal {
                    adjustAudio()
                }
            }
        } else {
            // With no source change, only mute is reapplied; init time, volume, poster and border
            // changes do nothing further here.
            adjustAudio()
        }

        // Both flags are cleared together, so the next pass needs a fresh change to run.
        mNeedReRender = false
        mNeedVideoReRender = false
    }

    private fun hidePoster() {
        mPosterView?.visibility = View.GONE
        mPlayIcon?.visibility = View.GONE
    }

    override fun pause() {
        if (mVideoContainer.isPlaying()) {
            mVideoContainer.pause()
        }
    }

    override fun performZoom() {
        if (!mVideoContainer.isFullScreen()) {
            mVideoContainer.enterFullScreen()
        }
    }

    override fun performZoomOut() {
        if (mVideoContainer.isFullScreen()) {
            mVideoContainer.exitFullScreen()
        }
    }

    override fun playReal(playCallback: (() -> Unit)?) {
        val videoEntity =
            VideoEntity().apply {
                // A non-empty vid wins over play_url; if both are empty, the entity carries
                // neither.
                if (StringUtils.isNotEmpty(mVid)) {
                    setVid(mVid)
                } else if (StringUtils.isNotEmpty(mVideoUrl)) {
                    setPlayUrl(mVideoUrl)
                }
            }
        videoEntity.setVideoState(
            VideoState.Builder().setTextureLayout(mTextureLayout).build()
        )
        mVideoContainer.setPlayUrlConstructor(DefaultPlayUrlConstructor())
        mVideoContainer.setPlayEntity(videoEntity)
        adjustAudio()
        mVideoContainer.play()
        // Seeking comes after play(), so with initTime 3000 playback starts and then jumps to
        // 3000; 0 or negative values skip the seek.
        if (mInitTime > 0) {
            mVideoContainer.seekTo(mInitTime)
        }
        playCallback?.invoke()
    }

    private fun adjustAudio() {
        mVideoContainer.setMute(mMuted)
    }

    override fun seek(position: Int, play: Boolean) {
        mInitTime = position
        // mInitTime is updated first so playReal seeks to the same position again after rebuilding
        // the entity, e.g. seek(5000, true) ends at 5000.
        if (play) {
            mVideoContainer.seekTo(position)
            playReal()
        } else {
            mVideoContainer.seekTo(position)
            // Without play, the seek is followed by a pause posted 500 ms later, so the seeked
            // frame can show before playback is held.
            postDelayed({ mVideoContainer.pause() }, 500)
        }
    }

    override fun getDuration(): Int {
        return mVideoContainer.duration
    }

    override fun setBorderRadius(radius: FloatArray?) {
        // Arrays are compared by reference, so passing a new array with the same values still
        // marks a render.
        detect(mBorderRadius != radius)
        mBorderRadius = radius
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        // Clipping happens only when radii are set; otherwise drawing is unchanged.
        if (canvas != null && mBorderRadius != null) {
            // clip the content to the rounded border
            canvas.save()
            val path = Path()
            // The clip rect excludes padding, and Android reads the radii array as eight values,
            // an x and y radius per corner starting top-left.
            path.addRoundRect(
                RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingRight).toFloat(),
                    (height - paddingBottom).toFloat()
                ),
                mBorderRadius!!,
                Path.Direction.CW
            )
            canvas.clipPath(path)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    /**
     * Events are dropped when no reporter is set.
     */
    private fun notifyStateChange(newState: String, data: Map<String, Any>) {
        mReporter?.invoke(newState, data, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onHostResume(source: LifecycleOwner) {
        // All three conditions must hold, and the flag is cleared after restarting so a later
        // resume does not restart playback the user stopped.
        if (mVideoContainer.isPaused() && mAutoLifecycle && mShouldContinuePlay) {
            mVideoContainer.play()
            mShouldContinuePlay = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHostPause(source: LifecycleOwner) {
        // Only pauses playback that is running with autoLifecycle on, and records that it did so
        // for onHostResume.
        if (mVideoContainer?.isPlaying() == true && mAutoLifecycle) {
            mShouldContinuePlay = true
            mVideoContainer.pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        ((context as? ContextWrapper)?.baseContext as? LifecycleOwner)?.let {
            // The observer is removed from the same owner found in initLifecycle before the player
            // is released.
            it.lifecycle?.removeObserver(this)
        }
        mVideoContainer.release()
    }

    /**
     * Calls the base implementation only; renderOnceWithParams calls this after releasing the
     * player.
     */
    override fun requestLayout() {
        super.requestLayout()
    }
}
