package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerInfoStickerData (the engine itself is not served by any registry).
public class OnerInfoStickerData {
}
