// Stand-in for the RTC engine SDK's GetRtcServiceResponse (the decision centre's answer naming the
// RTC provider and its token); keeps what it is given. No registry serves the engine.
package com.ss.video.rtc.oner.onerengineimpl;

import java.util.Map;
import org.json.JSONObject;

public class GetRtcServiceResponse {
    public int code;
    public String groupRoomID;
    public boolean enableRtcApiReport;
    public String provider;
    public String token;
    public String appID;
    public String roomID;
    public String userID;
    public String message;
    public byte[] sign;
    public Map<String, GetRtcServiceResponse> roomTokens;
    public JSONObject configPolicy;

    /** One room's entry of the decision centre's "roomTokens" map. */
    public static GetRtcServiceResponse fromSignaling(JSONObject json) {
        GetRtcServiceResponse response = new GetRtcServiceResponse();
        if (json == null) {
            return response;
        }
        response.code = json.optInt("code");
        response.groupRoomID = json.optString("groupRoomID", null);
        response.enableRtcApiReport = json.optBoolean("enableRtcApiReport");
        response.message = json.optString("message", null);
        response.provider = json.optString("provider", null);
        response.token = json.optString("token", null);
        response.appID = json.optString("appID", null);
        response.roomID = json.optString("roomID", null);
        response.userID = json.optString("userID", null);
        JSONObject rooms = json.optJSONObject("roomTokens");
        if (rooms != null) {
            response.roomTokens = new java.util.LinkedHashMap<>();
            for (java.util.Iterator<String> it = rooms.keys(); it.hasNext(); ) {
                String room = it.next();
                response.roomTokens.put(room, fromSignaling(rooms.optJSONObject(room)));
            }
        }
        return response;
    }

    public static void parseConfigPolicy(GetRtcServiceResponse response, JSONObject json) {
        response.configPolicy = json.optJSONObject("configPolicy");
    }

    @Override
    public String toString() {
        return "GetRtcServiceResponse{code=" + code + ", provider=" + provider + ", roomID=" + roomID
                + ", groupRoomID=" + groupRoomID + ", userID=" + userID + ", message=" + message + "}";
    }
}
