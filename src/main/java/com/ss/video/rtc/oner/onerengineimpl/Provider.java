package com.ss.video.rtc.oner.onerengineimpl;

import java.util.Map;

/**
 * The RTC provider the decision centre chose: its name, the app id and token for it, the room and
 * user there, and the tokens of the other rooms of the group on the same provider.
 */
public class Provider {
    public String name;
    public String appId;
    public String token;
    public String roomId;
    public String userId;
    public Map<String, GetRtcServiceResponse> roomTokens;

    public static Provider from(GetRtcServiceResponse response) {
        Provider provider = new Provider();
        provider.name = response.provider;
        provider.appId = response.appID;
        provider.token = response.token;
        provider.roomId = response.roomID;
        provider.userId = response.userID;
        provider.roomTokens = response.roomTokens;
        return provider;
    }
}
