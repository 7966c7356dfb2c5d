/*
 * Logs device and install id events from AppLog under one tag; the SSID values are received but
 * not logged, and the remote config and A/B callbacks do nothing.
 */
package com.dalridex.live.bdtracker

import com.bytedance.applog.IDataObserver
import com.dallaren.android.log.LogDelegator
import org.json.JSONObject

class DidRegisterLogger : IDataObserver {
    override fun onRemoteConfigGet(changed: Boolean, config: JSONObject) {
    }

    /**
     * Old and new values are logged even when changed is false, so every callback leaves a line.
     */
    override fun onRemoteIdGet(
        changed: Boolean,
        oldDid: String,
        newDid: String,
        oldIid: String,
        newIid: String,
        oldSsid: String,
        newSsid: String
    ) {
        LogDelegator.i(
            "AppLog-DidRegister",
            "onRemoteIdGet, changed: $changed, oldDid: $oldDid, newDid: $newDid, oldIid: $oldIid, newIid: $newIid"
        )
    }

    override fun onAbVidsChange(vids: String?, extVids: String?) {

    }

    override fun onIdLoaded(did: String, iid: String, ssid: String) {
        LogDelegator.i("AppLog-DidRegister", "onIdLoaded, did: $did, iid: $iid")
    }

    override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject?) {

    }
}
