// Stand-in for the Lynx engine's Callback: how native code answers a call from a Lynx template.
package com.lynx.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
