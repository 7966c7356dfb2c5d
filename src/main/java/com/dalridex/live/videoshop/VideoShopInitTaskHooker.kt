package com.dalridex.live.videoshop

import com.ss.android.init.tasks.VideoShopInitTaskHook

/**
 * The app's VideoShop init hook: it adds nothing around the init and leaves the task's default
 * init of the player to run.
 */
class VideoShopInitTaskHooker : VideoShopInitTaskHook {
    override fun before() {
    }

    override fun hook(): Boolean = false

    override fun after() {
    }
}
