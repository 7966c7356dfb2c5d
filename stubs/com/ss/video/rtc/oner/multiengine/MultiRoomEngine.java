package com.ss.video.rtc.oner.multiengine;

import android.content.Context;
import com.ss.video.rtc.oner.handler.MultiRoomEngineHandler;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;

// Stand-in for the RTC engine SDK's MultiRoomEngine (the engine holding several rooms); records
// its engine-wide handler. No registry serves the engine.
public class MultiRoomEngine extends OnerEngineImpl {

    public MultiRoomEngineHandler multiRoomEngineHandler;

    public MultiRoomEngine(Context c, String appId, MultiRoomEngineHandler handler) {
        super(c, appId, null);
        multiRoomEngineHandler = handler;
    }

    public void setMultiRoomEngineHandler(MultiRoomEngineHandler handler) {
        multiRoomEngineHandler = handler;
    }
}
