// Stand-in for the network base library's URL helpers.
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {}

    /**
     * Splits url into ("scheme://host[:port]", "/path") and puts its query parameters into params.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, List<String>> params) {
        URI uri = URI.create(url);
        String host = uri.getScheme() + "://" + uri.getRawAuthority();
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        String query = uri.getRawQuery();
        if (query != null && params != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> list = params.get(k);
                if (list == null) {
                    list = new ArrayList<>();
                    params.put(k, list);
                } else if (!(list instanceof ArrayList)) {
                    list = new ArrayList<>(list);
                    params.put(k, list);
                }
                list.add(v);
            }
        }
        return new Pair<>(host, path);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
