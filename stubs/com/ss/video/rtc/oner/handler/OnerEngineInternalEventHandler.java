package com.ss.video.rtc.oner.handler;

// Stand-in for the RTC engine SDK's OnerEngineInternalEventHandler (the engine itself is not served by any registry).
public class OnerEngineInternalEventHandler {
}
