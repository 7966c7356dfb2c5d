/*
 * Receives the WeChat SDK's callbacks through the share SDK's WXEntryBaseActivity and leaves all
 * handling to that base class. It adds debug logging through LogDelegator when the activity is
 * created, when a request arrives and when a response arrives. The lifecycle overrides for resume,
 * start and focus change only call the base implementation.
 */
package com.dalridex.live.wxapi

import android.os.Bundle
import com.dallaren.android.log.LogDelegator
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXEntryActivity : com.bytedance.ug.sdk.share.channel.wechat.WXEntryBaseActivity() {
    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogDelegator.d(TAG, "onCreate")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onReq(baseReq: BaseReq?) {
        // The request is logged after the base class has handled it.
        super.onReq(baseReq)
        LogDelegator.d(TAG, "onReq")
    }

    override fun onResp(resp: BaseResp?) {
        // Logs the response type, error code and error string before the base class handles it; a
        // null response logs "null" for each field.
        LogDelegator.d(TAG, "onResp: ${resp?.type}, ${resp?.errCode}_${resp?.errStr}")
        super.onResp(resp)
    }
}
