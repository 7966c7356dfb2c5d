/*
 * Handles dispatched events; priority decides its place when an event asks for ordering.
 */
package com.ss.android.ex.eventpool;

public abstract class EventListener {

    private int priority;

    public abstract boolean onEvent(Event event);

    public int getPriority() {
        return priority;
    }
}
