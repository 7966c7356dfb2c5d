/*
 * Callbacks for the app moving between foreground and background.
 */
package com.dalridex.live.lifecycle

interface AppStateListener {
    fun onForeground()

    fun onBackground()
}
