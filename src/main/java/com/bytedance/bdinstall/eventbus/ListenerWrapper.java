package com.bytedance.bdinstall.eventbus;

import java.lang.ref.WeakReference;

/**
 * A bus listener that hands events on to an app-side target, held weakly so that registering it
 * does not keep the target alive; getTarget is null once the target is gone.
 */
public abstract class ListenerWrapper<EVENT, TARGET> implements EventListener<EVENT> {
    private final WeakReference<TARGET> target;

    protected ListenerWrapper(TARGET target) {
        this.target = new WeakReference<>(target);
    }

    public TARGET getTarget() {
        return target.get();
    }
}
