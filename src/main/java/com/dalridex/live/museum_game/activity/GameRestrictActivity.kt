/*
 * Shows a restriction page whose text and sound are chosen by the restrict_type integer passed
 * when the page is opened through the router. onCreate sets the text and starts playback. Playback
 * pauses and resumes with the activity, and onDestroy stops and releases the player. Any type
 * other than 2, 3 or 4 leaves the text as the layout has it and plays nothing.
 */
package com.dalridex.live.museum_game.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.museum_game.R
import com.dalridex.live.sound.SoundManager

class GameRestrictActivity : BaseMvRxFragment2() {

    private val restrictTimer = SoundManager()
    /**
     * Read lazily from the launch intent. A missing extra gives 0, which matches no case in
     * showRestrictText or startRestrictTimer.
     */
    private val restrictType by lazy { intent.getIntExtra("restrict_type", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_restrict)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }

        showRestrictText()
        startRestrictTimer()
    }

    override fun onResume() {
        super.onResume()
        restrictTimer.resume()
    }

    override fun onPause() {
        super.onPause()
        restrictTimer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        restrictTimer.stop()
        restrictTimer.release()
    }

    private fun showRestrictText() {
        when (restrictType) {
            2 -> findViewById<TextView>(R.id.tvRestrict).text = resources.getString(R.string.restrict_type_game_duration)
            3 -> findViewById<TextView>(R.id.tvRestrict).text = resources.getString(R.string.restrict_type_class_time)
            4 -> findViewById<TextView>(R.id.tvRestrict).text = resources.getString(R.string.restrict_type_rest_time)
        }
    }

    private fun startRestrictTimer() {
        when (restrictType) {
            2 -> restrictTimer.play(31)
            3 -> restrictTimer.play(32)
            4 -> restrictTimer.play(33)
        }
    }

    companion object {
        fun launch(context: Context, restrictType: Int) {
            // The route and the restrict_type parameter name must match what restrictType reads.
            SmartRouter.buildRoute(context, "//museum_game/activity_game_restrict").withParam("restrict_type", restrictType).open()
        }
    }

}
