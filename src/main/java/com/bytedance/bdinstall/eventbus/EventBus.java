/*
 * Keeps a static, process-wide registry of listeners keyed by event type, and remembers the last
 * posted event per type as a sticky event. Delivery always runs on the main thread, only to
 * listeners of the event's exact class. Registration finds the type by reflection, and wrappers
 * are also tracked so unregisterTarget can find them by target. registerLock guards map updates,
 * and postLock serves only as a placeholder value.
 */
package com.bytedance.bdinstall.eventbus;

import android.os.Looper;

import com.bytedance.bdinstall.MainThread;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

    private static final Object registerLock   = new Object();
    private static final Object postLock   = new Object();

    private static final ConcurrentHashMap<Type, Subscribers> subscribersByType = new ConcurrentHashMap<>();
    /**
     * Acts as a concurrent set of registered ListenerWrappers; the values put by this class are
     * always postLock.
     */
    public static final ConcurrentHashMap<ListenerWrapper, Object> stickyEvents = new ConcurrentHashMap<>();


    private static class Subscribers {
        ConcurrentHashMap<EventListener, Object> listeners = new ConcurrentHashMap<>();
        Object stickyEvent;

        public void addListener(EventListener listener, Object o) {
            listeners.put(listener, o);

        }

        Set<EventListener> getListeners() {
            return ((AbstractMap<EventListener, Object>) listeners).keySet();
        }

        void removeListener(EventListener listener) {
            listeners.remove(listener);
        }
    }

    /**
     * 注册指定类型的监听器
     */
    public static <EVENT> void register(boolean receiveStickyEvent, final EventListener<EVENT> listener){
        if (listener == null) {
            return;
        }
        // The type is the first type argument of the class's first directly implemented interface.
        // Example: AppInfoDispatcher implements EventListener<AppInfoEvent>, so it is filed under
        // AppInfoEvent; a class whose first interface isn't parameterized fails this cast.
        final Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        synchronized (registerLock) {
            Subscribers subscribers = subscribersByType.get(type);
            if (subscribers == null) {
                subscribers = new Subscribers();
                subscribersByType.put(type, subscribers);
            }
            subscribers.addListener(listener, postLock);

            if (listener instanceof ListenerWrapper) {
                stickyEvents.put((ListenerWrapper) listener, postLock);
            }

            // Only listeners that ask for it get the sticky event, and only if one has been posted
            // for this type.
            if (receiveStickyEvent && subscribers.stickyEvent != null) {
                deliverSticky(listener, subscribers, subscribers.stickyEvent);
            }
        }
    }

    /**
     * 分发sticky事件给最后注册的监听器
     */
    private static <EVENT> void deliverSticky(final EventListener<EVENT> listener, final Subscribers subscribers, final Object stickyEvent) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the main thread and first checks that the listener is still
                // registered, so unregistering before then drops the sticky delivery.
                for (EventListener egg : subscribers.getListeners()) {
                    if (listener == egg) {
                        ((EventListener) listener).onEvent(stickyEvent);
                        break;
                    }
                }

            }
        });
    }

    public static <EVENT> void unregister(EventListener<EVENT> listener) {
        if (listener == null) {
            return;
        }
        final Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        synchronized (registerLock) {
            Subscribers subscribers = subscribersByType.get(type);
            if (subscribers != null) {
                subscribers.removeListener(listener);
            }
            if (listener instanceof ListenerWrapper) {
                stickyEvents.remove(listener);
            }
        }
    }


    public static void unregisterTarget(Object target) {
        if (target == null) {
            return;
        }

        synchronized (registerLock) {
            ListenerWrapper unregisterTarget = null;
            // Only the first wrapper whose target is the same instance (==) is removed, even if
            // several wrap it.
            for (ListenerWrapper listenerWrapper : ((AbstractMap<ListenerWrapper, Object>) stickyEvents).keySet()) {
                if (listenerWrapper.getTarget() == target) {
                    unregisterTarget = listenerWrapper;
                    break;
                }
            }
            if (unregisterTarget != null) {
                unregister(unregisterTarget);
                stickyEvents.remove(unregisterTarget);
            }
        }
    }

    public static <Event> void post(final Event event) {
        // Off the main thread, the call re-posts itself there and returns, so listeners run on the
        // main looper and the caller doesn't wait.
        if (Looper.myLooper() != MainThread.getLooper()) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });

            return;
        }

        Subscribers subscribers;
        synchronized (registerLock) {
            // The lookup uses the event's exact class, so listeners registered for a supertype or
            // an interface of it are not called.
            subscribers = subscribersByType.get(event.getClass());
            if (subscribers == null) {
                subscribers = new Subscribers();
                // An entry is created even with no listeners, so the event is kept as sticky for
                // later registrations.
                subscribersByType.put(event.getClass(), subscribers);
            }
        }
        subscribers.stickyEvent = event;

        for (EventListener listener : subscribers.getListeners()) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }
}
