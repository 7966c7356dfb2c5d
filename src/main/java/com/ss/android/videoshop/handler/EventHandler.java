/*
 * Contract for an object that takes an Event and returns whether it handled it.
 */
package com.ss.android.videoshop.handler;

import com.ss.android.videoshop.event.Event;

public interface EventHandler {
    boolean handle(Event event);
}
