// Stand-in for the SmartRouter SDK's route request: the URL being opened.
package com.bytedance.router;

public class RouteIntent {
    private final String url;

    public RouteIntent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
