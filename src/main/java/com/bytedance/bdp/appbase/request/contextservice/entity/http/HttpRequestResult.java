/*
 * Carries the outcome of one HTTP request, keyed by requestId: a success flag, status code,
 * response headers and body, a message and an optional failure Throwable, plus prefetch
 * information in ExtraParam. It is Parcelable so a result can be handed between processes, and the
 * parcel constructor reads fields in exactly the order writeToParcel writes them. failThrowable is
 * not written to the parcel, so on the receiving side it is always null.
 */
package com.bytedance.bdp.appbase.request.contextservice.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdp.appbase.request.contextservice.entity.RequestData;
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestHeaders;

public final class HttpRequestResult implements Parcelable {

    public int requestId;
    public boolean success;
    public int statusCode;
    public RequestData data;
    public RequestHeaders headers;
    public String responseType;
    public String message;
    public Throwable failThrowable;

    /**
     * Private and assigned only by the parcel constructor here. Results built with the public
     * constructors have none, and getExtraParam then returns ExtraParam.DEFAULT.
     */
    private ExtraParam extraParam;

    /**
     * Leaves success false, statusCode 0 and all references null; callers fill the public fields
     * afterwards.
     */
    public HttpRequestResult(int requestId) {
        this.requestId = requestId;
    }

    public HttpRequestResult(
            int requestId,
            boolean success,
            int statusCode,
            RequestHeaders headers,
            RequestData data,
            String responseType) {
        this.requestId = requestId;
        this.success = success;
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.responseType = responseType;
    }

    protected HttpRequestResult(Parcel in) {
        // Order must mirror writeToParcel: success byte, requestId, statusCode, responseType,
        // headers, data, message, extraParam. Any change to one side must be made to the other.
        success = in.readByte() != 0;
        requestId = in.readInt();
        statusCode = in.readInt();
        responseType = in.readString();
        // readParcelable returns null when null was written, so headers, data and extraParam may
        // all be null after unparcelling.
        headers = in.readParcelable(RequestHeaders.class.getClassLoader());
        data = in.readParcelable(RequestData.class.getClassLoader());
        message = in.readString();
        extraParam = in.readParcelable(ExtraParam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(requestId);
        dest.writeInt(statusCode);
        dest.writeString(responseType);
        dest.writeParcelable(headers, flags);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeParcelable(extraParam, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final ExtraParam getExtraParam() {
        return extraParam != null ? extraParam : ExtraParam.DEFAULT;
    }

    @Override
    public String toString() {
        // Prints the raw extraParam field, which may be null, rather than the DEFAULT fallback
        // that getExtraParam would return.
        return "{"
                + "success: " + success
                + ", requestId: " + requestId
                + ", statusCode: " + statusCode + ""
                + ", data: " + data
                + ", header: " + headers
                + ", responseType: " + responseType
                + ", message: " + message
                + ", failThrowable: " + failThrowable + ""
                + ", extraParam: " + extraParam
                + "}";
    }

    public static final Creator<HttpRequestResult> CREATOR = new Creator<HttpRequestResult>() {
        @Override
        public HttpRequestResult createFromParcel(Parcel in) {
            return new HttpRequestResult(in);
        }

        @Override
        public HttpRequestResult[] newArray(int size) {
            return new HttpRequestResult[size];
        }
    };


    public static final class ExtraParam implements Parcelable {

        /**
         * Fallback used when no ExtraParam is present, with prefetchStatus -1.
         */
        public static final ExtraParam DEFAULT = new ExtraParam(-1);

        public int prefetchStatus;

        public ExtraParam(int prefetchStatus) {
            this.prefetchStatus = prefetchStatus;
        }

        /**
         * Reads the single int written by writeToParcel.
         */
        protected ExtraParam(Parcel in) {
            prefetchStatus = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(prefetchStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "{"
                    + "prefetchStatus: " + prefetchStatus
                    + "}";
        }

        public static final Creator<ExtraParam> CREATOR = new Creator<ExtraParam>() {
            @Override
            public ExtraParam createFromParcel(Parcel in) {
                return new ExtraParam(in);
            }

            @Override
            public ExtraParam[] newArray(int size) {
                return new ExtraParam[size];
            }
        };
    }
}
