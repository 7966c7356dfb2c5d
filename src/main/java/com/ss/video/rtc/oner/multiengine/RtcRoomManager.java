package com.ss.video.rtc.oner.multiengine;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rooms of a multi-room engine, held by weak reference and keyed by channel, in the order they
 * were added. getAll() is the live map, so entries can be removed through its iterators.
 */
public class RtcRoomManager {
    private final Map<String, WeakReference<OnerRtcRoom>> mRooms = new LinkedHashMap<>();

    public void add(String channel, OnerRtcRoom room) {
        mRooms.put(channel, new WeakReference<>(room));
    }

    public Collection<WeakReference<OnerRtcRoom>> values() {
        return mRooms.values();
    }

    public Map<String, WeakReference<OnerRtcRoom>> getAll() {
        return mRooms;
    }
}
