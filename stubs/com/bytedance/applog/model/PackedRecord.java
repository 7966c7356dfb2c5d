// Stand-in for the app-log SDK's packed record: a batch of records as one JSON body and the HTTP
// status of its last send.
package com.bytedance.applog.model;

public class PackedRecord extends LogRecord {
    private final String json;
    public int statusCode;

    public PackedRecord(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
