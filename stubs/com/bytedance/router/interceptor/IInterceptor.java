// Stand-in for the SmartRouter SDK's route interceptor: matchInterceptRules says whether it takes
// the route, onInterceptRoute handles it (true: the route stops there).
package com.bytedance.router.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;

public interface IInterceptor {
    boolean matchInterceptRules(RouteIntent routeIntent);

    boolean onInterceptRoute(Context context, RouteIntent routeIntent);
}
