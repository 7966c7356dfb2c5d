package com.dalridex.live.museum_game.plugin

import android.content.Context
import com.dalridex.live.biz_api.museum_game_api.MuseumGameApi
import com.dalridex.live.museum_game.activity.GameRestrictActivity
import com.dalridex.live.museum_game.activity.MuseumGameActivity

/**
 * Opens the museum game page with the given url, or the restriction page for a restrict type.
 */
class MuseumGamePlugin : MuseumGameApi {
    override fun launchMuseumGame(context: Context, url: String) {
        MuseumGameActivity.launch(context, url)
    }

    override fun launchGameRestrictPage(context: Context, restrictType: Int) {
        GameRestrictActivity.launch(context, restrictType)
    }
}
