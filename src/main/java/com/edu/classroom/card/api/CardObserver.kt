/*
 * Events a rendered card reports: open success or failure, readiness, messages, results, and host
 * method calls answered through a callback.
 */
package com.edu.classroom.card.api

import android.app.Activity
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import org.json.JSONObject

interface CardObserver{

    fun onOpenSuccess()

    fun onOpenFail()

    fun onReady()

    fun onMessage(url: String?, params: JSONObject?)

    fun onResult(params: JSONObject?)

    fun methodCall(activity: Activity?, method: String, params: JSONObject?,
                   callback: BDLynxHostCallback)
}
