// Stand-in for the Lynx engine's LynxUI: a native view that a Lynx template element renders to.
// A UI may be given a parameter (mParam) by its Behavior; it is handed to createView too.
package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.event.EventsListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LynxUI<T extends View> {
    private static final AtomicInteger SIGNS = new AtomicInteger();

    protected final LynxContext mContext;
    protected final Object mParam;
    protected T mView;
    /** The template's event listeners on this element, by event name (null until the template binds some). */
    protected Map<String, EventsListener> mEvents;
    private final int sign = SIGNS.incrementAndGet();

    public LynxUI(LynxContext context) {
        this(context, null);
    }

    public LynxUI(LynxContext context, Object param) {
        this.mContext = context;
        this.mParam = param;
        this.mView = createView(context, param);
    }

    protected T createView(Context context) {
        throw new UnsupportedOperationException("createView not implemented for " + getClass().getName());
    }

    protected T createView(Context context, Object param) {
        return createView(context);
    }

    public T getView() {
        return mView;
    }

    public LynxContext getLynxContext() {
        return mContext;
    }

    /** The element's id in the template, carried by the events it sends. */
    public int getSign() {
        return sign;
    }

    public void setEvents(Map<String, EventsListener> events) {
        this.mEvents = events;
    }

    public void scrollIntoView(ReadableMap params) {
        mView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, mView.getWidth(), mView.getHeight()));
    }

    /** Answers the view's bounds on screen. */
    public void boundingClientRect(ReadableMap params, Callback callback) {
        int[] loc = new int[2];
        mView.getLocationOnScreen(loc);
        JavaOnlyMap out = new JavaOnlyMap();
        out.put("left", loc[0]);
        out.put("top", loc[1]);
        out.put("width", mView.getWidth());
        out.put("height", mView.getHeight());
        callback.invoke(0, out);
    }
}
