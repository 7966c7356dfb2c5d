package com.edu.classroom.base.config;

/** Courseware video settings: whether courseware videos play from the preloaded cache (off). */
public final class VideoCoursewareConfig {
    private final boolean cachedPlayFlag;

    public VideoCoursewareConfig(boolean cachedPlayFlag) {
        this.cachedPlayFlag = cachedPlayFlag;
    }

    public boolean cachedPlayFlag() {
        return cachedPlayFlag;
    }
}
