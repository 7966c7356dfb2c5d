package com.ss.video.rtc.oner.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tokens the engine sends to the decision centre.
 */
public class TokenUtils {

    /**
     * The base token of one room of a multi-room engine: the user's token with the app, room,
     * group and user it is for.
     */
    public static String buildMultiRoomToken(String token, String appId, String roomId, String groupRoomId, String uid) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token != null ? token : "");
            json.put("appID", appId != null ? appId : "");
            json.put("roomID", roomId != null ? roomId : "");
            json.put("groupRoomID", groupRoomId != null ? groupRoomId : "");
            json.put("userID", uid != null ? uid : "");
        } catch (JSONException e) {
            return token;
        }
        return json.toString();
    }
}
