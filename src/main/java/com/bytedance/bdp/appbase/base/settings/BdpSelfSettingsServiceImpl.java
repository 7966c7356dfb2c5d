/*
 * Fetches settings with a GET to the URL built by SettingsRequest.toString, following redirects.
 * It parses the JSON reply into a SettingsResponse. The response counts as a success only when
 * "message" equals "success" and every required data field parses.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.base.network.BdpAppNetService;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;

import org.json.JSONException;
import org.json.JSONObject;

@BdpServiceImpl(services = BdpSelfSettingsService.class)
public class BdpSelfSettingsServiceImpl implements BdpSelfSettingsService {
    @Override
    public SettingsResponse requestBdpSettings(Context context, SettingsRequest request) {
        BdpLogger.i("`BdpSelfSettingsServiceI`", "Start request settings: " + request.toString());
        BdpRequest bdpRequest = new BdpRequest();
        bdpRequest.setMethod("GET");
        bdpRequest.setUrl(request.toString());
        bdpRequest.setFollowRedirects(true);
        // The call returns its result directly, so the fetch runs on the calling thread. A null
        // body leads to the early failure return below.
        String response = BdpManager.getInst().getService(BdpAppNetService.class).request(context, bdpRequest).getStringBody();
        BdpLogger.i("`BdpSelfSettingsServiceI`", "Settings are: " + response);
        SettingsResponse settingsResponse = new SettingsResponse();
        // Starts as false so every early exit reports failure.
        settingsResponse.success = false;
        if (response == null) {
            return settingsResponse;
        }
        try {
            JSONObject responseJSON = new JSONObject(response);
            // The raw reply is kept even when it turns out to be a failure, so callers can still
            // read the server's message.
            settingsResponse.setRawData(responseJSON);
            settingsResponse.success = TextUtils.equals("success", responseJSON.getString("message"));
            if (settingsResponse.success) {
                // ctx_infos, vid_info and settings are required and throw when missing;
                // settings_time is optional and defaults to 0. Fields set before a throw stay set,
                // but success is reset in the catch.
                settingsResponse.ctxInfo = responseJSON.getJSONObject("data").getString("ctx_infos");
                settingsResponse.vidInfo = responseJSON.getJSONObject("data").getJSONObject("vid_info");
                settingsResponse.settingsTime = responseJSON.getJSONObject("data").optLong("settings_time", 0);
                settingsResponse.settings = responseJSON.getJSONObject("data").getJSONObject("settings");
            }
        } catch (JSONException e) {
            BdpLogger.e("`BdpSelfSettingsServiceI`", "Some keys may not found in settings response JSON.");
            settingsResponse.success = false;
        }
        return settingsResponse;
    }
}
