/*
 * Receives one mapped share outcome for each SDK result event that ShareHelper forwards.
 */
package com.dalridex.live.share

interface ShareResultCallback {
    fun onResult(result: ShareReturn)
}
