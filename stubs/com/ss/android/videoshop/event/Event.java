// Stand-in for the VideoShop player SDK's event (com.ss.android.videoshop.event): a player event of
// one type, routed by EventDispatcher to the handlers registered for that type.
package com.ss.android.videoshop.event;

public class Event {
    private final int type;

    public Event(int type) { this.type = type; }

    public int getType() { return type; }
}
