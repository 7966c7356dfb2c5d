package com.dalridex.live.homepage.plugin

import android.content.Context
import com.dalridex.live.biz_api.homepage_api.HomepageApi
import com.dalridex.live.homepage.activity.MainActivity

/**
 * The homepage module's entry for the service table: opens the home screen.
 */
class HomepagePlugin : HomepageApi {
    override fun launchMainActivity(context: Context) {
        MainActivity.launch(context)
    }
}
