// Stand-in for the Lynx engine's LynxDetailEvent: a custom event carrying a "detail" map.
package com.lynx.tasm.event;

public class LynxDetailEvent extends LynxCustomEvent {
    public LynxDetailEvent(int tag, String name) {
        super(tag, name);
    }

    public void addDetail(String key, Object value) {
        params.put(key, value);
    }
}
