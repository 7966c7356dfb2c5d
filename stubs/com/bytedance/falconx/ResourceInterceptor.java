// Stand-in for the web offline SDK's (falconx) request interceptor: answers a web view's request
// from local files, or null to let it go to the network.
package com.bytedance.falconx;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface ResourceInterceptor {
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
