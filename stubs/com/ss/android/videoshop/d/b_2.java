// Stand-in for the video SDK's (videoshop) play-API url builder, named as its callers name it:
// builds the url that fetches the play info of a video id, on the app's backend host
// (NetworkConst), carrying the engine's params and the id as "video_id".
package com.ss.android.videoshop.d;

import com.dalridex.live.components.network.NetworkConst;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public static String a(String videoId, Map<String, String> params) {
        Map<String, String> query = new LinkedHashMap<>();
        if (params != null) query.putAll(params);
        query.put("video_id", videoId == null ? "" : videoId);
        StringBuilder url = new StringBuilder(NetworkConst.INSTANCE.getBaseUrl()).append('?');
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (url.charAt(url.length() - 1) != '?') url.append('&');
            url.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return url.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
