/*
 * Lets the bridge open the mall or the museum game through its host activity.
 */
package com.dalridex.live.museum_game.bridge

interface JumpHandler {

    fun openMall()

    fun openMuseumGame()
}
