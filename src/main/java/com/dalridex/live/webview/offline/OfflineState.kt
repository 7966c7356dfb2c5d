package com.dalridex.live.webview.offline

/**
 * Whether the last page a web screen loaded came from a local (offline) package rather than the
 * network; reported with the page load events.
 */
object OfflineState {
    @Volatile
    private var offline = false

    fun update(url: String?) {
        offline = url?.startsWith("file://") == true
    }

    fun useOffline(): Boolean = offline
}
