package com.bytedance.bdp.serviceapi.hostimpl.facialverify;

import java.util.HashMap;

/**
 * Result of the host's live face check started by BdpFacialVerifyService.startFaceLive.
 */
public interface FaceLiveCallback {
    void onResult(int errorCode, String errorMessage, HashMap<String, String> result);
}
