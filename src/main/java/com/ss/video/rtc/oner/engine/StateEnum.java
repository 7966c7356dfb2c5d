package com.ss.video.rtc.oner.engine;

/**
 * Where the engine is: idle, configuring (asking the decision centre for the RTC service), or in
 * a room.
 */
public enum StateEnum {
    IDLE,
    CONFIGURE,
    IN_ROOM
}
