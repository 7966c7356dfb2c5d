// Stand-in for the router SDK's older entry point (com.bytedance.router.Router): routes through the
// same SmartRoute as SmartRouter does.
package com.bytedance.router;

import android.content.Context;

public final class Router {
    private Router() {}

    public static SmartRoute buildRoute(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }
}
