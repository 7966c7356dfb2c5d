/*
 * Second handle contract, which EventDispatcher checks for and calls in place of
 * EventHandler.handle.
 */
package com.ss.android.videoshop.handler.dispatch;

import com.ss.android.videoshop.event.Event;

public interface ChainedHandler {
    boolean handle(Event event);
}
