// Stand-in for the app-log SDK's base of its stored log records.
package com.bytedance.applog.model;

public abstract class LogRecord {
}
