// Stand-in for the Lynx engine's LynxCustomEvent: an event a native element sends to its template.
package com.lynx.tasm.event;

import java.util.HashMap;
import java.util.Map;

public class LynxCustomEvent {
    private final int tag;
    private final String name;
    protected final Map<String, Object> params = new HashMap<>();

    public LynxCustomEvent(int tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> eventParams() {
        return params;
    }
}
