package com.ss.video.rtc.oner.multiengine;

import com.ss.video.rtc.oner.RtcRoom;
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandler;

/**
 * A vendor's own room, made by the vendor for one room id; the engine's rooms hand their calls on
 * to it once the provider is known, and it reports the room's events to the handler it is given.
 */
public abstract class RtcRoomAdapter implements RtcRoom {
    protected volatile OnerRtcRoomEventHandler mRtcRoomHandler;

    public void setRtcRoomHandler(OnerRtcRoomEventHandler handler) {
        mRtcRoomHandler = handler;
    }
}
