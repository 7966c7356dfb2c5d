package com.dalridex.live.expand_video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.expand_video.viewmodel.ExpandVideoViewModel
import com.dalridex.live.ui.ListFrameActivity
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener

/**
 * Plays a class's expand video with the video engine; when it has played to the end the module
 * is reported finished, and a first finish shows the stars it earned.
 */
class ExpandVideoActivity : ListFrameActivity() {

    companion object {
        private const val KEY_CLASS_ID = "class_id"
        private const val KEY_ENTER_FROM = "enter_from"

        fun launch(context: Context, classId: String, enterFrom: String) {
            start(context, Intent(context, ExpandVideoActivity::class.java)
                .putExtra(KEY_CLASS_ID, classId).putExtra(KEY_ENTER_FROM, enterFrom))
        }
    }

    private val viewModel: ExpandVideoViewModel by viewModel()

    override val titleRes = R.string.class_module_expand_title

    /** The engine playing the video; released with the screen. */
    private var engine: TTVideoEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val classId = intent.getStringExtra(KEY_CLASS_ID) ?: ""
        val engine = TTVideoEngine(this, 0)
        this.engine = engine
        engine.setListener(object : VideoEngineListener {
            override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                viewModel.updatePlayState(playbackState)
                viewModel.updateProgress(engine.currentPlaybackTime, engine.duration)
            }

            override fun onCompletion(engine: TTVideoEngine) {
                viewModel.updateProgress(engine.duration, engine.duration)
                viewModel.finishVideo(classId)
            }
        })
        viewModel.subscribe(this) { state ->
            if (state.vid.isNotEmpty() && engine.videoID != state.vid) {
                engine.setVideoID(state.vid)
                engine.play()
            }
            header().text = getString(R.string.expand_video_progress, state.progress)
            footer().text = if (state.isFirstDone) getString(R.string.expand_video_reward, state.rewardAccount) else ""
        }
        viewModel.fetchVideo(classId)
    }

    override fun onPause() {
        super.onPause()
        engine?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        engine?.release()
    }
}
