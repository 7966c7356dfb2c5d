// Stand-in for the app-log SDK's v3 event record.
package com.bytedance.applog.model;

public class EventV3Record extends LogRecord {
}
