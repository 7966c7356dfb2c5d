// Stand-in for the app-log SDK's log-data (misc) record.
package com.bytedance.applog.model;

public class LogDataRecord extends LogRecord {
}
