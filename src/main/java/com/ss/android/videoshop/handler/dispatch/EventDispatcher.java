/*
 * Routes an Event to the handlers kept for its type and calls each of them in the set's sort
 * order. It reports whether any handler handled the event, and no handler's result stops the rest
 * from running.
 */
package com.ss.android.videoshop.handler.dispatch;

import android.util.SparseArray;

import com.ss.android.videoshop.event.Event;
import com.ss.android.videoshop.handler.EventHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {

    private Listener listener;

    /**
     * Handlers keyed by event type; each type's TreeSet fixes the order in which dispatch calls
     * them.
     */
    private SparseArray<TreeSet<EventHandler>> typedHandlers = new SparseArray<>();

    private SparseArray<EventHandler> singleHandlers = new SparseArray<>();

    private TreeSet<EventHandler> sortedHandlers = new TreeSet<>();

    private Map<Class<? extends Object>, Object> tags = new HashMap<>();

    private List<Object> observers = new CopyOnWriteArrayList<>();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns false for a null event or a type with no handlers; otherwise true if at least one
     * handler returned true.
     */
    public boolean dispatch(Event ev) {
        boolean isHandled = false;
        if (ev != null && typedHandlers != null) {
            TreeSet<EventHandler> handlers = typedHandlers.get(ev.getType());
            if (handlers == null || handlers.isEmpty()) {
                return false;
            }
            // Iterating over a copy means a handler that adds or removes handlers for this type
            // during the loop does not disturb the fail-fast TreeSet iterator.
            TreeSet<EventHandler> safeSet = new TreeSet<>(handlers);
            Iterator<EventHandler> iterator = safeSet.iterator();
            EventHandler handler;
            while (iterator.hasNext()) {
                handler = iterator.next();
                // A handler that implements both interfaces is called through
                // ChainedHandler.handle. Either way a true result marks the event handled, and the
                // later handlers still run.
                if (handler instanceof ChainedHandler) {
                    if (((ChainedHandler) handler).handle(ev) || isHandled) {
                        isHandled = true;
                    }
                } else if (handler.handle(ev)) {
                    isHandled = true;
                }
            }
        }
        return isHandled;
    }

    public interface Listener {

    }
}
