package com.ss.video.rtc.oner.stream;

// Stand-in for the RTC engine SDK's OnerStreamInfo (the engine itself is not served by any registry): a stream
// of the room as the engine reports it at login.
public class OnerStreamInfo {
}
