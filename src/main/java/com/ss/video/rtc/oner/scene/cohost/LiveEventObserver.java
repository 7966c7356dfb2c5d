package com.ss.video.rtc.oner.scene.cohost;

/**
 * Observer of the co-host live scene's events, given to the engine together with its provider SDK
 * parameters.
 */
public interface LiveEventObserver {
}
