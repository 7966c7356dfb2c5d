// Stand-in for the Lynx engine's LynxUIMethodInvoker: calls a UI method named by a Lynx template.
package com.lynx.tasm.behavior.utils;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;

public interface LynxUIMethodInvoker<T> {
    void invoke(T ui, String method, ReadableMap params, Callback callback);
}
