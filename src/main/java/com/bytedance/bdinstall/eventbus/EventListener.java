package com.bytedance.bdinstall.eventbus;

/** Told of each event of its type the bus delivers (on the main thread). */
public interface EventListener<EVENT> {
    void onEvent(EVENT event);
}
