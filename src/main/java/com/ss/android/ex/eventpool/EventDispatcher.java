/*
 * Contract for registering listeners under a string key and publishing events to them.
 */
package com.ss.android.ex.eventpool;

public interface EventDispatcher {
    boolean addListener(String key, EventListener eventListener);

    boolean removeListener(String key, EventListener eventListener);

    boolean publish(Event event);
}
