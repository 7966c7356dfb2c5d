/*
 * Implements ICallHostEvent, the interface that BdpAppEvent.flush calls through the main-process
 * IPC proxy. It parses the parameters back from JSON text and forwards each event to the
 * BdpEventService of the process it runs in.
 */
package com.bytedance.bdp.appbase.base.event;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;

import org.json.JSONObject;

@Keep
public class CallHostEventImpl implements ICallHostEvent {

    private static final String TAG = "CallHostEventImpl";

    @Override
    public void sendEventV1(String category, String tag, String lable, long value, long extValue, String paramsJson) {
        // Stays null when paramsJson is empty or malformed; the event is still forwarded, just
        // without parameters.
        JSONObject params = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                params = new JSONObject(paramsJson);
            } catch (Throwable t) {
                BdpLogger.e(TAG, "JSON params format error.");
            }
        }
        BdpEventService service = BdpManager.getInst().getService(BdpEventService.class);
        service.sendEventV1(category, tag, lable, value, extValue, params);
    }

    @Override
    public void sendEventV3(String event, String paramsJson) {
        // Same parsing as sendEventV1: empty or malformed JSON gives null params, and the event is
        // still sent.
        JSONObject params = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                params = new JSONObject(paramsJson);
            } catch (Throwable t) {
                BdpLogger.e(TAG, "JSON params format error.");
            }
        }
        BdpEventService service = BdpManager.getInst().getService(BdpEventService.class);
        service.sendEventV3(event, params);
    }
}
