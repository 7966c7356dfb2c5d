/*
 * Carries a request or response body between processes as a Parcelable, holding optional text and
 * optional bytes side by side. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, and getRawData decides which of the two is sent.
 */
package com.bytedance.bdp.appbase.request.contextservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.Charset;

/**
 * The body of a request or response: text (stringData) or bytes (bufferData). rawData is what goes
 * over the wire: the bytes when there are any, else the text as UTF-8.
 */
public final class RequestData implements Parcelable {
    public final String stringData;
    public final byte[] bufferData;

    public RequestData(String stringData, byte[] bufferData) {
        this.stringData = stringData;
        this.bufferData = bufferData;
    }

    public RequestData(String stringData) {
        this(stringData, null);
    }

    public RequestData(byte[] bufferData) {
        this(null, bufferData);
    }

    /**
     * Reads the string first and the byte array second, the exact order writeToParcel writes them;
     * changing the order on one side alone would misread the parcel.
     */
    protected RequestData(Parcel in) {
        stringData = in.readString();
        bufferData = in.createByteArray();
    }

    public byte[] getRawData() {
        if (bufferData != null) {
            return bufferData;
        }
        // Bytes win whenever they are present, even when text is set too: stringData "a" with
        // bufferData {1} gives {1}. An empty byte array also wins. Both null gives null.
        return stringData == null ? null : stringData.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stringData);
        dest.writeByteArray(bufferData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel in) {
            return new RequestData(in);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };
}
