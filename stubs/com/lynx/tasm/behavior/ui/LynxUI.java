// Stand-in for the Lynx engine's LynxUI: a native view that a Lynx template element renders to.
package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;

public abstract class LynxUI<T extends View> {
    protected final LynxContext mContext;
    protected T mView;

    public LynxUI(LynxContext context) {
        this.mContext = context;
        this.mView = createView(context);
    }

    protected abstract T createView(Context context);

    public T getView() {
        return mView;
    }

    public LynxContext getLynxContext() {
        return mContext;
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
