/*
 * Turns a JSON object into an event wrapping a GetRtcServiceResponse, marked UPDATE when it comes
 * from signaling and HTTP_REQUEST when it comes from an HTTP response. Both factories read five
 * required strings with getString, so a missing key throws JSONException, plus an optional message
 * and an optional comma-separated signature that becomes a byte array. Only the signaling path
 * also fills a per-room map from a nested roomTokens object. Both finish by letting
 * GetRtcServiceResponse.parseConfigPolicy read further fields from the same JSON.
 */
package com.ss.video.rtc.oner.event;

import com.ss.video.rtc.oner.onerengineimpl.GetRtcServiceResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnUpdateProviderEvent
{
    public enum Type
    {
        UPDATE,
        HTTP_REQUEST
    }

    public Type type;
    /**
     * Created together with the event so the factories can assign response fields directly, with
     * no null check.
     */
    public GetRtcServiceResponse response = new GetRtcServiceResponse();

    public static OnUpdateProviderEvent fromSignaling(JSONObject json) throws JSONException
    {
        OnUpdateProviderEvent event = new OnUpdateProviderEvent();

        event.type = Type.UPDATE;

        event.response.provider = json.getString("provider");
        event.response.token = json.getString("token");
        event.response.appID = json.getString("appID");
        event.response.roomID = json.getString("roomID");
        event.response.userID = json.getString("userID");
        // optString with a null fallback leaves message null when the key is absent, instead of
        // storing an empty string.
        event.response.message = json.optString("message", null);

        JSONObject jsonMap = json.optJSONObject("roomTokens");
        event.response.roomTokens = JsonToRoomMap(jsonMap);

        String appSignatureStr = json.optString("appSign", null);
        // Each comma-separated entry loses its first two characters and the rest is read as hex,
        // then narrowed to a byte, so "0xff" becomes 255 and then -1. An entry shorter than two
        // characters or with non-hex digits throws an unchecked exception, not JSONException. A
        // missing or empty appSign leaves sign as it was.
        if (appSignatureStr != null && appSignatureStr.length() > 0) {
            String[] sigs = appSignatureStr.split(",");
            event.response.sign = new byte[sigs.length];
            for (int i = 0; i < sigs.length; i++) {
                event.response.sign[i] = ((byte) Integer.parseInt(sigs[i].substring(2), 16));
            }
        }

        GetRtcServiceResponse.parseConfigPolicy(event.response, json);

        return event;
    }

    /**
     * Same steps as fromSignaling except that roomTokens is not read, so the room map keeps
     * whatever value GetRtcServiceResponse starts with.
     */
    public static OnUpdateProviderEvent fromHttpResponse(JSONObject json) throws JSONException
    {
        OnUpdateProviderEvent event = new OnUpdateProviderEvent();

        event.type = Type.HTTP_REQUEST;

        event.response.provider = json.getString("provider");
        event.response.token = json.getString("token");
        event.response.appID = json.getString("appID");
        event.response.roomID = json.getString("roomID");
        event.response.userID = json.getString("userID");
        event.response.message = json.optString("message", null);

        String appSignatureStr = json.optString("appSign", null);
        if (appSignatureStr != null && appSignatureStr.length() > 0) {
            String[] sigs = appSignatureStr.split(",");
            event.response.sign = new byte[sigs.length];
            for (int i = 0; i < sigs.length; i++) {
                event.response.sign[i] = ((byte) Integer.parseInt(sigs[i].substring(2), 16));
            }
        }

        GetRtcServiceResponse.parseConfigPolicy(event.response, json);

        return event;
    }

    /**
     * A null object yields an empty map rather than null. Otherwise each key maps to
     * GetRtcServiceResponse.fromSignaling of its nested value, and optJSONObject passes null for a
     * value that is not an object.
     */
    private static Map<String, GetRtcServiceResponse> JsonToRoomMap(JSONObject object){
        Map<String, GetRtcServiceResponse> roomMap = new HashMap<>();

        if (object == null) {
            return roomMap;
        }

        Iterator it = object.keys();

        while (it.hasNext()){
            String key = (String)it.next();

            roomMap.put(
                    key,
                    GetRtcServiceResponse.fromSignaling(object.optJSONObject(key))
            );
        }

        return roomMap;
    }

    /**
     * Prints the provider, token and the three ids only, leaving out message, sign and room
     * tokens.
     */
    @Override
    public String toString() {
        return "OnUpdateProviderEvent{" +
                "provider='" + response.provider + '\'' +
                ", token='" + response.token + '\'' +
                ", appId='" + response.appID + '\'' +
                ", roomId='" + response.roomID + '\'' +
                ", userId='" + response.userID + '\'' +
                '}';
    }
}
