// Stand-in for the web offline SDK's resource helper (falconx): wraps a local stream as a WebView response.
package com.bytedance.falconx.util;

import android.webkit.WebResourceResponse;
import java.io.InputStream;

public final class WebResourceUtils {
    private WebResourceUtils() {
    }

    public static WebResourceResponse createResponse(String mimeType, String encoding, InputStream data) {
        return new WebResourceResponse(mimeType, encoding, data);
    }
}
