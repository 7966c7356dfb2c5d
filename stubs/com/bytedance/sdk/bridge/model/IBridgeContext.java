// Stand-in for the JS bridge SDK's call context: the page's activity and web view, and the callback.
package com.bytedance.sdk.bridge.model;

import android.app.Activity;
import android.webkit.WebView;

public interface IBridgeContext extends BridgeCallback {
    Activity getActivity();

    WebView getWebView();

    String getCallBackId();
}
