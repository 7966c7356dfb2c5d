// Stand-in for the app-log SDK's v1 event record.
package com.bytedance.applog.model;

public class EventRecord extends LogRecord {
}
