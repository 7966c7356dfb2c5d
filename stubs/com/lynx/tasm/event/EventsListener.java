// Stand-in for the Lynx engine's EventsListener: a template's listener on an element event.
package com.lynx.tasm.event;

public class EventsListener {
    public final String name;
    public final String type;

    public EventsListener(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
