package com.ss.video.rtc.oner.report;

// Stand-in for the RTC engine SDK's OnerStreamStasticsReport (the engine itself is not served by any registry).
public class OnerStreamStasticsReport {
    private static final OnerStreamStasticsReport REPORT = new OnerStreamStasticsReport();
    public static OnerStreamStasticsReport getStreamReport() { return REPORT; }
    public void init() { }
}
