/*
 * Holds the SDK's raw error code and a short channel name such as "wx" or "save_local".
 */
package com.dalridex.live.share

data class ShareReturn(val errorCode: Int, val channel: String)
