package com.ss.video.rtc.oner.handler;

/**
 * The engine's relay of its internal events to the handler the app set; the handler may be
 * replaced or cleared while the engine runs.
 */
public class OnerEngineInternalEventHandlerProxy extends OnerEngineInternalEventHandler {

    private volatile OnerEngineInternalEventHandler mHandler;

    public OnerEngineInternalEventHandlerProxy(OnerEngineInternalEventHandler handler) {
        mHandler = handler;
    }

    public void setHandler(OnerEngineInternalEventHandler handler) {
        mHandler = handler;
    }

    public OnerEngineInternalEventHandler getHandler() {
        return mHandler;
    }
}
