// Stand-in for the Lynx engine's LynxUISetter: the generated setter that applies one style prop to a UI.
package com.lynx.tasm.behavior.utils;

import com.lynx.tasm.behavior.StylesDiffMap;

public interface LynxUISetter<T> {
    void setProperty(T ui, String name, StylesDiffMap props);
}
