package com.bytedance.bdp.bdpbase.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.util.Map;

/**
 * Splits a url for the network layer.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Returns (scheme://authority, path) and puts the query parameters into params in their order.
     * Throws when the url has no scheme or host.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> params) throws IOException {
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            throw new IOException("invalid url: " + url);
        }
        if (params != null) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        String path = uri.getEncodedPath();
        return new Pair<>(uri.getScheme() + "://" + uri.getEncodedAuthority(), path == null ? "" : path);
    }
}
