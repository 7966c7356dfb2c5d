/*
 * Wraps one static EventBus built with event inheritance, so a posted event also reaches
 * subscribers registered for its supertypes. register keeps one subscriber per class: a second
 * instance of the same class unregisters the first before registering itself. post drops events
 * while work mode is off.
 */
package com.ss.video.rtc.oner.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class OnerEventDispatcher {
    private final static String TAG = "OnerEventDispatcher";

    private static final EventBus sEventBus = EventBus.builder()
            .eventInheritance(true).build();

    private static boolean mEnableWork = true;

    private static final Map<String, Object> subscriberMap = new ConcurrentHashMap<>();

    private OnerEventDispatcher() {
    }

    public static void register(Object subscriber) {
        if(subscriber == null){
            return;
        }

        // The key is Class.toString, for example "class a.b.Foo", so two instances of one class
        // share a slot.
        final String className = subscriber.getClass().toString();

        if(className != null){
            if(subscriberMap.containsKey(className)){
                sEventBus.unregister(subscriberMap.get(className));
            }

            subscriberMap.put(className, subscriber);
        }

        sEventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if(subscriber == null){
            return;
        }

        final String className = subscriber.getClass().toString();

        // The map entry is removed only when it belongs to this very instance, so unregistering an
        // older instance does not forget a newer one registered under the same class.
        if(className != null && subscriberMap.get(className) == subscriber){
            subscriberMap.remove(className);
        }

        sEventBus.unregister(subscriber);
    }

    public static void post(Object event) {
        if(!mEnableWork){
            return;
        }

        sEventBus.post(event);
    }

    public static void enableWorkMode(boolean enable){
        mEnableWork = enable;
    }
}
