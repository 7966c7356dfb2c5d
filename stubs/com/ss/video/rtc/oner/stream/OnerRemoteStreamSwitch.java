package com.ss.video.rtc.oner.stream;

// Stand-in for the RTC engine SDK's OnerRemoteStreamSwitch (the engine itself is not served by any registry): a
// remote stream's switch event.
public class OnerRemoteStreamSwitch {
    public String userId;
    public String streamId;
    public int beforeVideoIndex;
    public int afterVideoIndex;
    public boolean beforeVideoEnable;
    public boolean afterVideoEnable;
    public int reason;
}
