/*
 * Hosts one TTVideoEngine per view lifetime and renders its state through CommonVideoViewModel.
 * onViewCreated binds the views and wires the buttons, the speed list, the seek bar and the
 * TextureView surface. It then creates the engine and calls bindPlayerListener, so the host can
 * start playback through playVideo. Engine callbacks, and a poller that runs every 500 ms while
 * playing, write play state and position into the view model, and invalidate redraws the controls
 * from that state. onDestroyView stops the poller and releases the engine; after that, playVideo
 * and the controls do nothing.
 */
package com.dalridex.live.ui.video

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.withState
import com.dalridex.live.ui.R
import com.dalridex.live.ui.selectview.BaseSelectAdapter
import com.dalridex.live.ui.video.speed.SpeedAdapter
import com.dalridex.live.ui.video.speed.speedItems
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible
import com.ss.android.videoshop.entity.PlayEntity
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener

/**
 * The app's common video player: a video surface with a top bar (back), a control bar (play,
 * progress, speed, expand) and a speed list. The host gives what to play through playVideo once
 * the fragment tells it through PlayerReadyListener that its player is ready.
 */
class CommonVideoFragment : BaseMvRxFragment() {

    /** What the user asks of the host; every callback is optional. */
    interface ControlListener {
        fun onExpand() {}

        fun onCollapse() {}

        fun onCloseRequested() {}

        /** playVideo was given nothing to play. */
        fun onEmptyCallback() {}
    }

    interface PlayerReadyListener {
        /** The player is set up: the host now calls playVideo. */
        fun bindPlayerListener()
    }

    interface SpeedChangeListener {
        /** progress is the speed chosen, speed the one before, duration the position in ms. */
        fun reportProgress(progress: Float, speed: Float, duration: Long)
    }

    /** Lets a host that shows the video in a small and an expanded layout take the back key. */
    interface PlayerController {
        fun isExpanded(): Boolean

        fun collapse()
    }

    val viewModel: CommonVideoViewModel by lazy(
        ViewModelCreator(this, CommonVideoViewModel::class, CommonVideoViewModel::class)
    )

    /**
     * The setter gets another JVM name because both it and setControlListener below would
     * otherwise compile to setControlListener taking a ControlListener, which the JVM cannot tell
     * apart.
     */
    var controlListener: ControlListener? = null
        @JvmName("assignControlListener") set
    /**
     * Must be set before onViewCreated runs, because bindPlayerListener is called only once, at
     * the end of it.
     */
    private var playerReadyListener: PlayerReadyListener? = null
    private var speedChangeListener: SpeedChangeListener? = null
    private var playerController: PlayerController? = null
    /**
     * Kept so that a choice made before the view exists is applied when the button is bound in
     * onViewCreated.
     */
    private var showSpeedButton = true

    /**
     * Null before onViewCreated and after onDestroyView; every method that uses it returns early
     * then.
     */
    private var engine: TTVideoEngine? = null
    private var videoSurface: Surface? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The immersive value that was last faded to, so invalidate starts fades only when the state
     * really changes.
     */
    private var shownImmersive = false

    private var topView: ConstraintLayout? = null
    private var mediaControlLayout: ConstraintLayout? = null
    private var topShadow: View? = null
    private var bottomShadow: View? = null
    private var playButton: Button? = null
    private var speedButton: Button? = null
    private var speedLayout: View? = null
    private var seekBar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var durationView: TextView? = null

    /**
     * Copies the engine's position into the view model, then reschedules itself only while the
     * engine is playing. Once playback stops the chain ends, and onPlaybackStateChanged starts it
     * again.
     */
    private val progressPoller = object : Runnable {
        override fun run() {
            val engine = engine ?: return
            viewModel.setPosition(engine.currentPlaybackTime, engine.duration)
            if (engine.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                handler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    fun setControlListener(listener: ControlListener) {
        controlListener = listener
    }

    fun setPlayerReadyListener(listener: PlayerReadyListener) {
        playerReadyListener = listener
    }

    fun setSpeedChangeListener(listener: SpeedChangeListener) {
        speedChangeListener = listener
    }

    fun setPlayerController(controller: PlayerController) {
        playerController = controller
    }

    fun setShowSpeedButton(show: Boolean) {
        showSpeedButton = show
        speedButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * These getters return null until onViewCreated has run.
     */
    fun getTopView(): View? = topView

    fun getMediaControlLayout(): View? = mediaControlLayout

    fun getTopShadow(): View? = topShadow

    fun getBottomShadow(): View? = bottomShadow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_common_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topView = view.findViewById(R.id.videoTopView)
        mediaControlLayout = view.findViewById(R.id.mediaControlLayout)
        topShadow = view.findViewById(R.id.videoTopShadow)
        bottomShadow = view.findViewById(R.id.videoBottomShadow)
        playButton = view.findViewById(R.id.btnVideoPlay)
        speedButton = view.findViewById(R.id.btnVideoSpeed)
        speedLayout = view.findViewById(R.id.videoSpeedLayout)
        seekBar = view.findViewById(R.id.videoSeekBar)
        currentTimeView = view.findViewById(R.id.tvVideoCurrentTime)
        durationView = view.findViewById(R.id.tvVideoDuration)
        // The control bar and top bar must exist in the inflated layout; the !! below throws if
        // either is missing.
        val controls = mediaControlLayout!!

        val back = view.findViewById<Button>(R.id.btnVideoBack)
        back.setOnClickListener(ViewClickListener(back, topView!!, this) { onBackClicked() }::invoke)
        playButton!!.setOnClickListener(ViewClickListener(playButton!!, controls, this) { togglePlay() }::invoke)
        speedButton!!.setOnClickListener(ViewClickListener(speedButton!!, controls, this) {
            speedLayout?.visibility = if (speedLayout?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }::invoke)
        val expand = view.findViewById<Button>(R.id.btnVideoExpand)
        expand.setOnClickListener(ViewClickListener(expand, controls, this) { controlListener?.onExpand() }::invoke)
        // Applies a setShowSpeedButton call made before the view existed.
        speedButton!!.visibility = if (showSpeedButton) View.VISIBLE else View.GONE

        val speedAdapter = SpeedAdapter()
        speedAdapter.setItemClickListener(object : BaseSelectAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, view: View) {
                // The click position is used as an index into speedItems, so the list must show
                // those items in that order.
                changeSpeed(speedItems[pos].value)
                speedLayout?.setGone()
            }
        })
        view.findViewById<RecyclerView>(R.id.rvVideoSpeed).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = speedAdapter
        }

        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val engine = engine ?: return
                // The seek bar runs from 0 to 100 percent of the duration, and the product is
                // taken in Long. For a 6-hour video of 21,600,000 ms at 100, the product
                // 2,160,000,000 is over Int's maximum. Example: a 200,000 ms video at 25 gives
                // 50,000 ms.
                val target = (engine.duration.toLong() * seekBar.progress / 100).toInt()
                // The shown position moves to the target only when the seek's callback runs.
                engine.seekTo(target) { viewModel.setPosition(target, engine.duration) }
            }
        })

        val texture = view.findViewById<TextureView>(R.id.videoTexture)
        texture.setOnClickListener { onVideoTapped() }
        texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A new texture can arrive after an earlier one, so the old Surface is released
                // before it is replaced.
                videoSurface?.release()
                videoSurface = Surface(surface)
                engine?.surface = videoSurface
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The engine is detached before the Surface is released, so it no longer draws
                // into it. Returning true lets the TextureView release the SurfaceTexture itself.
                engine?.surface = null
                videoSurface?.release()
                videoSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        engine = TTVideoEngine(requireContext().applicationContext, 0).also {
            it.setListener(object : VideoEngineListener {
                override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                    viewModel.setPlayState(playbackState)
                    // removeCallbacks before post keeps a single poll chain, even when PLAYING is
                    // reported again while a poll is still scheduled.
                    if (playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                        handler.removeCallbacks(progressPoller)
                        handler.post(progressPoller)
                    }
                }

                // Shows the duration as soon as it is known, before any poll has run.
                override fun onPrepared(engine: TTVideoEngine) {
                    viewModel.setPosition(engine.currentPlaybackTime, engine.duration)
                }

                override fun onCompletion(engine: TTVideoEngine) {
                    // Sets the position to the duration so the bar ends at 100 percent; the last
                    // poll may have run up to 500 ms before the end.
                    viewModel.setPosition(engine.duration, engine.duration)
                }
            })
        }
        // Called only after the engine exists, so a host that calls playVideo from this callback
        // gets its video played.
        playerReadyListener?.bindPlayerListener()
    }

    /**
     * Plays what playEntity names: resType 2 is a video id, 4 a url. Anything else, or an empty
     * id/url, plays nothing and tells the control listener.
     */
    fun playVideo(playEntity: PlayEntity, resType: Int) {
        // Before onViewCreated or after onDestroyView, this returns without calling
        // onEmptyCallback.
        val engine = engine ?: return
        val source = when (resType) {
            2 -> playEntity.videoId
            4 -> playEntity.videoUrl
            else -> null
        }
        // Logged before the empty check, so empty requests are logged too.
        LogDelegator.i("CommonVideoFragment", "playVideo resType:$resType tag:${playEntity.tag}")
        if (source.isNullOrEmpty()) {
            controlListener?.onEmptyCallback()
            return
        }
        // Only resType 2 and 4 reach this line, since any other resType gave a null source, so the
        // else branch means a url.
        if (resType == 2) engine.setVideoID(source) else engine.setDirectURL(source)
        engine.play()
    }

    private fun togglePlay() {
        val engine = engine ?: return
        // Any state other than playing, such as paused, stopped or error, leads to play.
        if (engine.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) engine.pause() else engine.play()
    }

    private fun changeSpeed(speed: Float) {
        val engine = engine ?: return
        // Read before setSpeed, so reportProgress gets the previous speed as its second argument,
        // as its contract states.
        val oldSpeed = withState(viewModel) { it.curSpeed }
        engine.setPlaybackParams(PlaybackParamsProvider().setSpeed(speed))
        viewModel.setSpeed(speed)
        speedChangeListener?.reportProgress(speed, oldSpeed, engine.currentPlaybackTime.toLong())
    }

    /** Collapses an expanded video first; otherwise the host closes, or else the activity. */
    private fun onBackClicked() {
        val controller = playerController
        if (controller != null && controller.isExpanded()) {
            controller.collapse()
            controlListener?.onCollapse()
            return
        }
        val listener = controlListener
        if (listener != null) listener.onCloseRequested() else ActivityFinisher(requireActivity()).invoke()
    }

    private fun onVideoTapped() {
        // A missing playerController counts as not expanded, so a tap then asks for expansion.
        if ((activity as? VideoPlayerListener)?.isFullScreenAllowed() == true) {
            viewModel.toggleImmersive()
        } else if (playerController?.isExpanded() != true) {
            controlListener?.onExpand()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        playButton?.text = getString(
            if (state.playState == TTVideoEngine.PLAYBACK_STATE_PLAYING) R.string.common_video_pause else R.string.common_video_play
        )
        seekBar?.progress = state.progress
        currentTimeView?.text = formatTime(state.currentPosition)
        durationView?.text = formatTime(state.duration)
        // A speed missing from speedItems is shown as its number: 1.25 becomes "1.25X".
        speedButton?.text = speedItems.firstOrNull { it.value == state.curSpeed }?.name ?: "${state.curSpeed}X"
        // State updates arrive every 500 ms during playback; without this check, each one would
        // restart the fade.
        if (state.isImmersive != shownImmersive) {
            shownImmersive = state.isImmersive
            listOfNotNull(topView, mediaControlLayout, topShadow, bottomShadow).forEach { fade(it, !state.isImmersive) }
        }
    }

    private fun fade(view: View, show: Boolean) {
        // Made visible first so that a fade-in can be seen; what happens at the end is left to
        // AnimationEndListener.
        view.setVisible()
        view.startAnimation(AlphaAnimation(if (show) 0f else 1f, if (show) 1f else 0f).apply {
            duration = FADE_DURATION
            val onEnd = AnimationEndListener(show, view)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) = onEnd(animation)

                override fun onAnimationRepeat(animation: Animation) {}
            })
        })
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a playing engine; the user resumes it with the play button.
        engine?.takeIf { it.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING }?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The poller is removed before the engine is released and cleared, so no queued poll
        // reaches the released engine.
        handler.removeCallbacks(progressPoller)
        engine?.releaseAsync()
        engine = null
    }

    /**
     * Minutes are not capped at 59: 3,725,000 ms is 3,725 s and prints as "62:05".
     */
    private fun formatTime(ms: Int): String {
        val seconds = ms / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    private companion object {
        /**
         * Both values are in milliseconds: the poll period and the fade length.
         */
        const val PROGRESS_INTERVAL = 500L
        const val FADE_DURATION = 300L
    }
}
