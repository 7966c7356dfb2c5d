// Stand-in for the app-log SDK's launch (session start) record.
package com.bytedance.applog.model;

public class LaunchRecord extends LogRecord {
}
