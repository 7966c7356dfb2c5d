/*
 * Gives every CardObserver callback an empty body, so subclasses override only the events they
 * need; this methodCall never invokes its callback.
 */
package com.edu.classroom.card.api

import android.app.Activity
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import org.json.JSONObject

open class BaseCardObserver : CardObserver {

    override fun onOpenSuccess() {

    }

    override fun onOpenFail() {

    }

    override fun onReady() {

    }

    override fun onMessage(url: String?, params: JSONObject?) {

    }

    override fun onResult(params: JSONObject?) {

    }

    override fun methodCall(activity: Activity?, method: String, params: JSONObject?, callback: BDLynxHostCallback) {

    }
}
