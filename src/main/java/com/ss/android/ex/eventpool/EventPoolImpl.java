/*
 * Routes each event by name to a list of listeners held in a map. addListener and removeListener
 * keep the map under the instance lock, creating a list with its first listener and removing it
 * once emptied. publish finds the list, copies it under the lock, and sorts the copy by priority
 * when the event asks for that. It then calls listeners on the current thread until one consumes
 * the event, and runs the event's callback. The async methods only choose which thread ends up
 * calling publish: a given Looper, an eight-thread pool or the main looper.
 */
package com.ss.android.ex.eventpool;

import android.os.Handler;
import android.os.Looper;

import com.dallaren.android.log.LogDelegator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventPoolImpl implements IEventPool {
    private static final String TAG = "EventPoolImpl";
    /**
     * Serves asyncPublishInNewThread; with eight workers busy, further tasks wait in the pool's
     * queue.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(8);
    private Handler uiHandler;

    /**
     * Keys map to listeners in registration order; every key present has a non-empty list.
     */
    private final HashMap<String, LinkedList<EventListener>> listenersMap
            = new HashMap<>();

    /**
     * The whole method holds this object's lock, so it cannot interleave with removeListener,
     * hasListener, getListeners or the copy made in trigger.
     */
    @Override
    public synchronized boolean addListener(String event, EventListener eventListener) {
        LinkedList<EventListener> listeners = listenersMap.get(event);
        if (listeners == null) {
            // The interned name gives one shared monitor per distinct event name; the map and its
            // lists are guarded by this object's lock. The map is checked again inside the
            // lock so only the first caller creates the list.
            synchronized (event.intern()) {
                listeners = listenersMap.get(event);
                if (listeners == null) {
                    listenersMap.put(event, (listeners = new LinkedList<>()));
                }
            }
        }
        // Duplicates are not filtered and LinkedList.add returns true, so a listener added twice
        // is called twice per publish.
        synchronized (event.intern()) {
            return listeners.add(eventListener);
        }
    }

    /**
     * Removes only the first equal occurrence; returns false for an unknown name, a null listener
     * or a listener that is not registered.
     */
    @Override
    public synchronized boolean removeListener(String event, EventListener eventListener) {
        LinkedList<EventListener> listeners = listenersMap.get(event);
        if (listeners == null) {
            synchronized (event.intern()) {
                listeners = listenersMap.get(event);
            }
        }
        if (listeners == null || eventListener == null) {
            return false;
        }

        synchronized (event.intern()) {
            boolean b = listeners.remove(eventListener);
            if (listeners.size() <= 0) {
                listenersMap.remove(event);
            }
            return b;
        }
    }

    /**
     * Listeners run synchronously on the caller's thread; a true result does not mean any listener
     * consumed the event.
     */
    @Override
    public boolean publish(final Event event) {
        LogDelegator.INSTANCE.v(TAG, "publish " + event.getName());
        String name = event.getName();
        LinkedList<EventListener> list = getListeners(name);
        // Returns false only when no list exists for the name. A list left empty by removals is
        // dropped from the map, so publish then returns false.
        if (list == null) {
            synchronized (this) {
                list = listenersMap.get(name);
                if (list == null) {
                    LogDelegator.INSTANCE.w(TAG,
                            "No listener for this event %s, Stack: %s", name,
                            Arrays.toString(Thread.currentThread().getStackTrace()));
                    return false;
                }
            }
        }
        trigger(list, event);
        return true;
    }

    @Override
    public void asyncPublish(final Event event, Looper looper) {
        LogDelegator.INSTANCE.v(TAG, "asyncPublish %s", event.getName());

        // A new Handler is built per call, and publish's result is dropped, so the caller never
        // learns whether a listener existed.
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                publish(event);
            }
        });
    }

    @Override
    public void asyncPublishInNewThread(final Event event) {
        LogDelegator.INSTANCE.v(TAG, "asyncPublishInNewThread %s", event.getName());

        // Events sent this way may run concurrently and in any order relative to each other and to
        // the caller.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                publish(event);
            }
        });
    }

    @Override
    public void asyncPublishInMain(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish(event);
            return;
        }

        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                publish(event);
            }
        });
    }

    private synchronized LinkedList<EventListener> getListeners(String name) {
        return listenersMap.get(name);
    }

    @SuppressWarnings("unchecked")
    private void trigger(LinkedList<EventListener> list, final Event event) {
        LinkedList eventListeners;
        // The shallow copy lets listeners register or unregister during dispatch, even from inside
        // onEvent, without changing this round; the listener objects themselves are shared.
        synchronized (this) {
            eventListeners = (LinkedList) list.clone();
        }
        try {
            if (event.isPrioritized()) {
                // Higher priority listeners are notified first
                Collections.sort(eventListeners, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return comparePriority((EventListener) o1, (EventListener) o2);
                    }

                    public int comparePriority(EventListener listener1,
                                               EventListener listener2) {
                        // For priorities 5 and 2 this gives 2 - 5 = -3, so the priority-5 listener
                        // comes first; Collections.sort is stable, so equal priorities keep
                        // registration order.
                        return listener2.getPriority() - listener1.getPriority();
                    }
                });
            }
        } catch (Exception exception) {
            // A failure while sorting is only logged; the loop below still runs over the copy.
            LogDelegator.INSTANCE.e(TAG, exception, "trigger error, %s",
                    event != null ? event.getName() : null);
        }

        // A listener returning true consumes the event and stops the dispatch
        for (Iterator iterator = eventListeners.iterator(); iterator.hasNext(); ) {
            EventListener eventListener = (EventListener) iterator.next();
            // An exception from onEvent is not caught here, so it leaves publish and the callback
            // below is skipped.
            boolean consumed = eventListener.onEvent(event);
            if (consumed) {
                break;
            }
        }
        if (event.callback != null) {
            event.callback.run();
        }
    }

    @Override
    public synchronized boolean hasListener(Event event) {
        LogDelegator.INSTANCE.v(TAG, "hasListener %s", event.getName());

        String name = event.getName();
        LinkedList<EventListener> list = listenersMap.get(name);
        return list != null && list.size() > 0;
    }
}
