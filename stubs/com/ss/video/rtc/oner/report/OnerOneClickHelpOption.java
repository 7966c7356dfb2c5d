package com.ss.video.rtc.oner.report;

// Stand-in for the RTC engine SDK's OnerOneClickHelpOption (the engine itself is not served by any registry).
public class OnerOneClickHelpOption {
}
