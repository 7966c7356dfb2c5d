/*
 * Adapts an AppInfoEvent to an AppInfoCallback by passing on the event's JSON. EventBus files it
 * under AppInfoEvent, the type argument of its directly implemented interface.
 */
package com.bytedance.bdinstall.eventbus;

import com.bytedance.bdinstall.AppInfoCallback;
import com.bytedance.bdinstall.eventbus.payload.AppInfoEvent;

public class AppInfoDispatcher extends ListenerWrapper<AppInfoEvent, AppInfoCallback>
        implements EventListener<AppInfoEvent> {
    public AppInfoDispatcher(AppInfoCallback target) {
        super(target);
    }

    @Override
    public void onEvent(AppInfoEvent event) {
        AppInfoCallback appInfoCallback = getTarget();
        if (appInfoCallback != null) {
            appInfoCallback.onAppInfo(event.getJson());
        }
    }
}
