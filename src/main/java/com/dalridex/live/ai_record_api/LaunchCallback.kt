/*
 * Reports whether a launch attempt succeeded.
 */
package com.dalridex.live.ai_record_api

interface LaunchCallback {
   fun onResult(success: Boolean)
}
