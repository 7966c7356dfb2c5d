/*
 * Base for published events: the name picks the listener list, prioritized asks for priority
 * ordering, and callback runs after dispatch.
 */
package com.ss.android.ex.eventpool;

public abstract class Event {

    protected String name;
    protected boolean prioritized;

    Runnable callback;

    public Event() {

    }

    public final String getName() {
        return name;
    }

    public boolean isPrioritized() {
        return prioritized;
    }

    @Override
    public String toString() {
        return name;
    }
}
