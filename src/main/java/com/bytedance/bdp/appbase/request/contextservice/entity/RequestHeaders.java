/*
 * Holds HTTP request headers as an ordered list of name/value pairs built from a JSON string, a
 * JSONObject or a Map, and turns them back into a JSONObject for logging and for passing between
 * processes as a Parcelable. JSON inputs first go through SandboxJsonObject, and then each key
 * becomes one Header. Parcelling writes the toJson() text, and the parcel constructor parses it
 * back through the same JSON path.
 */
package com.bytedance.bdp.appbase.request.contextservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求头
 */
public final class RequestHeaders implements Parcelable {

    /**
     * This is the live list that getHeaderList returns, so callers that add or remove entries
     * change what toJson and writeToParcel emit.
     */
    private final List<Header> headerList = new ArrayList<>();

    protected RequestHeaders(Parcel in) {
        // Reads the single string written by writeToParcel, so the list is rebuilt from its JSON
        // form rather than from the individual Header objects.
        JSONObject headersJson = new SandboxJsonObject(in.readString()).toJson();
        loadFromJson(headersJson);
    }

    public RequestHeaders(String originJsonStr) {
        JSONObject headersJson = new SandboxJsonObject(originJsonStr).toJson();
        loadFromJson(headersJson);
    }

    public RequestHeaders(Map<String, String> headersMap) {
        loadFromMap(headersMap);
    }

    public RequestHeaders(JSONObject headersJson) {
        headersJson = new SandboxJsonObject(headersJson).toJson();
        loadFromJson(headersJson);
    }

    private void loadFromJson(JSONObject headersJson) {
        if (headersJson != null) {
            Iterator<String> keyIterator = headersJson.keys();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                // Null keys are skipped. Values come from optString, so non-string JSON values are
                // stored in their string form.
                if (key == null) {
                    continue;
                }

                String value = headersJson.optString(key);
                headerList.add(new Header(key, value));
            }
        }
    }

    private void loadFromMap(Map<String, String> headersMap) {
        if (headersMap == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Only a null key is dropped; a null value still yields a Header whose value is null.
            if (key == null) {
                continue;
            }

            headerList.add(new Header(key, value));
        }
    }

    public void replace(RequestHeaders newHeaders) {
        // Clears first, then copies references to the other instance's Header objects, so both
        // instances share the same mutable Header entries afterwards.
        headerList.clear();
        headerList.addAll(newHeaders.headerList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    @Override
    public String toString() {
        return "{header: " + toJson() + "}";
    }

    public JSONObject toJson() {
        final int headerSize = headerList.size();
        SandboxJsonObject headerJson = new SandboxJsonObject();
        for (int i = 0; i < headerSize; i++) {
            Header header = headerList.get(i);
            headerJson.put(header.getName(), header.getValue());
        }
        return headerJson.toJson();
    }

    public List<Header> getHeaderList() {
        return headerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Header {

        public final String key;
        public String value;

        public Header(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getName() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static final Creator<RequestHeaders> CREATOR = new Creator<RequestHeaders>() {
        @Override
        public RequestHeaders createFromParcel(Parcel in) {
            return new RequestHeaders(in);
        }

        @Override
        public RequestHeaders[] newArray(int size) {
            return new RequestHeaders[size];
        }
    };
}
