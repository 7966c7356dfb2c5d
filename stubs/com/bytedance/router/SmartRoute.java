// Stand-in for the SmartRouter SDK's route request: a route URL ("//module/page") with its extras,
// opened as the app screen whose manifest intent-filter takes that URL under the "smartroute"
// scheme (host = module, path = /page). The router's interceptors see the route first; one that
// takes it stops it.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.router.interceptor.IInterceptor;

public class SmartRoute {
    public static final String SCHEME = "smartroute";

    private final Context context;
    private String url;
    private final Bundle extras = new Bundle();

    public SmartRoute(Context context) {
        this.context = context;
    }

    public SmartRoute withUrl(String url) {
        this.url = url;
        return this;
    }

    public SmartRoute withParam(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public SmartRoute withBooleanParam(String key, boolean value) {
        return withParam(key, value);
    }

    public SmartRoute withParam(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public SmartRoute withParam(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + ":" + url));
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void open() {
        RouteIntent routeIntent = new RouteIntent(url);
        for (IInterceptor interceptor : SmartRouter.getInterceptors()) {
            if (interceptor.matchInterceptRules(routeIntent) && interceptor.onInterceptRoute(context, routeIntent)) {
                return;
            }
        }
        context.startActivity(buildIntent());
    }
}
