// Stand-in for the Lynx engine's JSModule: a JS module of the running template that native code
// fires events at. Records each fired call.
package com.lynx.jsbridge;

import com.lynx.react.bridge.JavaOnlyArray;

import java.util.ArrayList;
import java.util.List;

public class JSModule {
    private final String name;
    private final List<Object[]> fired = new ArrayList<>();

    public JSModule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void fire(String methodName, JavaOnlyArray params) {
        fired.add(new Object[]{methodName, params});
    }

    /** What was fired, oldest first: {methodName, params}. */
    public List<Object[]> getFired() {
        return fired;
    }
}
