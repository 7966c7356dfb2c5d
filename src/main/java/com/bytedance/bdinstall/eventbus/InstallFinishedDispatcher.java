/*
 * Adapts an InstallFinishedEvent to an IInstallListener by passing the event's result to
 * installFinished. EventBus files it under InstallFinishedEvent, and delivery is skipped when
 * getTarget returns null.
 */
package com.bytedance.bdinstall.eventbus;

import com.bytedance.bdinstall.IInstallListener;
import com.bytedance.bdinstall.eventbus.payload.InstallFinishedEvent;

public class InstallFinishedDispatcher extends ListenerWrapper<InstallFinishedEvent, IInstallListener>
        implements EventListener<InstallFinishedEvent> {
    public InstallFinishedDispatcher(IInstallListener target) {
        super(target);
    }

    @Override
    public void onEvent(InstallFinishedEvent event) {
        IInstallListener iInstallListener = getTarget();
        if (iInstallListener != null) {
            iInstallListener.installFinished(event.getResult());
        }
    }
}
