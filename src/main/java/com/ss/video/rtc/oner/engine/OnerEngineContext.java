package com.ss.video.rtc.oner.engine;

import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;

/**
 * The process-wide holder of the engine that is running, for the parts of the RTC layer (video
 * sinks, renderers) that report against the engine's room and user.
 */
public class OnerEngineContext {
    private static final OnerEngineContext INSTANCE = new OnerEngineContext();

    private volatile OnerEngineImpl engine;

    public static OnerEngineContext instance() {
        return INSTANCE;
    }

    /** The running engine, or null when none is. */
    public OnerEngineImpl getEngine() {
        return engine;
    }

    public void setEngine(OnerEngineImpl engine) {
        this.engine = engine;
    }
}
