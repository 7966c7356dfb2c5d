// Stand-in for the app-log SDK's terminate (session end) record.
package com.bytedance.applog.model;

public class TerminateRecord extends LogRecord {
}
