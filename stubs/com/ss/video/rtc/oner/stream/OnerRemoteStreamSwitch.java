package com.ss.video.rtc.oner.stream;

// Stand-in for the RTC engine SDK's OnerRemoteStreamSwitch (the engine itself is not served by any registry): a
// remote stream's switch event.
public class OnerRemoteStreamSwitch {
}
