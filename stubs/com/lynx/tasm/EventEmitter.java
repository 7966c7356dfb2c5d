// Stand-in for the Lynx engine's EventEmitter: hands native events to the template. Records them.
package com.lynx.tasm;

import com.lynx.tasm.event.LynxCustomEvent;

import java.util.ArrayList;
import java.util.List;

public class EventEmitter {
    private final List<LynxCustomEvent> sent = new ArrayList<>();

    public void sendCustomEvent(LynxCustomEvent event) {
        sent.add(event);
    }

    /** What was sent, oldest first. */
    public List<LynxCustomEvent> getSentEvents() {
        return sent;
    }
}
