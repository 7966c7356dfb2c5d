// Stand-in for the app-log SDK's request builder: the request URL with the device header's plain
// fields appended as query parameters (when asked to add them).
package com.bytedance.applog.net;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static String build(Context context, JSONObject header, StringBuilder url, boolean addParams) {
        if (addParams && header != null) {
            char sep = url.indexOf("?") < 0 ? '?' : '&';
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = header.opt(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    url.append(sep).append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
                    sep = '&';
                }
            }
        }
        return url.toString();
    }
}
