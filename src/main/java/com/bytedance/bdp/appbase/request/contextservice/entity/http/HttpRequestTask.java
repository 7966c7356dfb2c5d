/*
 * Describes one outgoing HTTP request: an id, URL, method, expected response type, headers, body
 * and a set of boolean options in ExtraParam, all fixed after construction. Instances are made
 * through the seven-argument constructor, usually via Builder, or rebuilt from a Parcel when
 * passed between processes. The nested ExtraParam has its own Builder. A task whose ExtraParam is
 * null reports ExtraParam.DEFAULT, with every flag false, through getExtraParam. Parcel reading
 * and writing must keep the same field order in both the task and its ExtraParam.
 */
package com.bytedance.bdp.appbase.request.contextservice.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdp.appbase.request.contextservice.entity.RequestData;
import com.bytedance.bdp.appbase.request.contextservice.entity.RequestHeaders;

public final class HttpRequestTask implements Parcelable {

    public final int taskId;
    public final String url;
    public final String method;
    public final String responseType;
    public final RequestHeaders header;
    public final RequestData requestData;
    /**
     * May be null, so read it through getExtraParam rather than directly.
     */
    private final ExtraParam extraParam;

    public HttpRequestTask(
            int taskId,
            String url,
            String method,
            String responseType,
            RequestHeaders header,
            RequestData requestData,
            ExtraParam extraParam) {
        this.taskId = taskId;
        this.url = url;
        this.method = method;
        this.responseType = responseType;
        // A null header is replaced by one built from an empty string, so header is never null
        // after this constructor. url, method and the other references are stored as given,
        // including null.
        if (header == null) {
            this.header = new RequestHeaders("");
        } else {
            this.header = header;
        }
        this.requestData = requestData;
        this.extraParam = extraParam;
    }

    protected HttpRequestTask(Parcel in) {
        // Fields are read in the order writeToParcel writes them: taskId, url, method,
        // responseType, header, requestData, extraParam.
        this.taskId = in.readInt();

        String url = in.readString();
        // Unlike the main constructor, this path turns a null url or method into an empty string,
        // so an unparcelled task never has a null url or method.
        this.url = url == null ? "" : url;

        String method = in.readString();
        this.method = method == null ? "" : method;

        this.responseType = in.readString();
        // No null substitution here: header comes back as whatever the sender wrote, which is
        // non-null when the sending task came from the main constructor.
        this.header = in.readParcelable(RequestHeaders.class.getClassLoader());
        this.requestData = in.readParcelable(RequestData.class.getClassLoader());
        this.extraParam = in.readParcelable(ExtraParam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeString(this.url);
        dest.writeString(this.method);
        dest.writeString(this.responseType);
        // Nested objects are written with writeParcelable, which is why the reader passes each
        // class's ClassLoader to readParcelable.
        dest.writeParcelable(this.header, flags);
        dest.writeParcelable(this.requestData, flags);
        dest.writeParcelable(this.extraParam, flags);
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
        // Omits extraParam, so the flags do not appear in a task's log line.
        return "{"
                + "taskId: " + taskId
                + ", url: " + url
                + ", method: " + method
                + ", data: " + requestData
                + ", header: " + header
                + ", responseType: " + responseType
                + "}";
    }

    public static final Creator<HttpRequestTask> CREATOR = new Creator<HttpRequestTask>() {
        @Override
        public HttpRequestTask createFromParcel(Parcel in) {
            return new HttpRequestTask(in);
        }

        @Override
        public HttpRequestTask[] newArray(int size) {
            return new HttpRequestTask[size];
        }
    };

    public static final class ExtraParam implements Parcelable {

        /**
         * All seven flags false; shared by every task that has no ExtraParam of its own.
         */
        public static final ExtraParam DEFAULT = new ExtraParam(false, false, false, false, false, false, false);

        public final boolean isDeveloperRequest;
        public final boolean usePrefetchCache;
        public final boolean useCloud;
        public final boolean withHostNetParamAndLoginCookie;
        public final boolean withCommonParams;
        public final boolean withHttpDns;
        public final boolean isRequestInnerDomain;

        /**
         * Arguments are positional booleans in declaration order, and the last one, named
         * isRequestInnerProtocolUrl, is stored in isRequestInnerDomain. Swapping two arguments
         * still compiles, which Builder avoids by naming each flag.
         */
        public ExtraParam(
                boolean isDeveloperRequest,
                boolean usePrefetchCache,
                boolean useCloud,
                boolean withHostNetParamAndLoginCookie,
                boolean withCommonParams,
                boolean withHttpDns,
                boolean isRequestInnerProtocolUrl) {
            this.isDeveloperRequest = isDeveloperRequest;
            this.usePrefetchCache = usePrefetchCache;
            this.useCloud = useCloud;
            this.withHostNetParamAndLoginCookie = withHostNetParamAndLoginCookie;
            this.withCommonParams = withCommonParams;
            this.withHttpDns = withHttpDns;
            this.isRequestInnerDomain = isRequestInnerProtocolUrl;
        }

        protected ExtraParam(Parcel in) {
            // Seven bytes, one per flag, read in the same order writeToParcel writes them; any
            // non-zero byte means true.
            isDeveloperRequest = in.readByte() != 0;
            usePrefetchCache = in.readByte() != 0;
            useCloud = in.readByte() != 0;
            withHostNetParamAndLoginCookie = in.readByte() != 0;
            withCommonParams = in.readByte() != 0;
            withHttpDns = in.readByte() != 0;
            isRequestInnerDomain = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isDeveloperRequest ? 1 : 0));
            dest.writeByte((byte) (usePrefetchCache ? 1 : 0));
            dest.writeByte((byte) (useCloud ? 1 : 0));
            dest.writeByte((byte) (withHostNetParamAndLoginCookie ? 1 : 0));
            dest.writeByte((byte) (withCommonParams ? 1 : 0));
            dest.writeByte((byte) (withHttpDns ? 1 : 0));
            dest.writeByte((byte) (isRequestInnerDomain ? 1 : 0));
        }

        @Override
        public String toString() {
            // The isRequestInnerDomain flag is labelled isRequestInnerUrl in this output.
            return "{"
                    + "isDeveloperRequest: " + isDeveloperRequest
                    + ", usePrefetchCache: " + usePrefetchCache
                    + ", useCloud: " + useCloud
                    + ", withHostNetParamAndLoginCookie: " + withHostNetParamAndLoginCookie
                    + ", withCommonParams: " + withCommonParams
                    + ", withHttpDns: " + withHttpDns
                    + ", isRequestInnerUrl: " + isRequestInnerDomain
                    + "}";
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * Every flag starts false, matching DEFAULT, so a Builder with no setters called yields an
         * ExtraParam equal in content to DEFAULT but a separate instance.
         */
        public static final class Builder {
            private boolean isDeveloperRequest = false;
            private boolean usePrefetchCache;
            private boolean useCloud;
            private boolean withHostNetParamAndLoginCookie;
            private boolean withCommonParams;
            private boolean withHttpDns;
            private boolean isRequestInnerDomain;

            public Builder isDeveloperRequest(boolean val) {
                isDeveloperRequest = val;
                return this;
            }

            public Builder usePrefetchCache(boolean val) {
                usePrefetchCache = val;
                return this;
            }

            public Builder useCloud(boolean val) {
                useCloud = val;
                return this;
            }

            public Builder withHostNetParamAndLoginCookie(boolean val) {
                withHostNetParamAndLoginCookie = val;
                return this;
            }

            public Builder withCommonParams(boolean val) {
                withCommonParams = val;
                return this;
            }

            public Builder withHttpDns(boolean val) {
                withHttpDns = val;
                return this;
            }

            public Builder isRequestInnerDomain(boolean val) {
                isRequestInnerDomain = val;
                return this;
            }

            /**
             * Copies the current flags into a new immutable ExtraParam. The builder keeps its
             * state, so further setter calls and build() produce another independent instance.
             */
            public ExtraParam build() {
                return new ExtraParam(
                        isDeveloperRequest,
                        usePrefetchCache,
                        useCloud,
                        withHostNetParamAndLoginCookie,
                        withCommonParams,
                        withHttpDns,
                        isRequestInnerDomain);
            }

            /**
             * Returns a fresh Builder on each call; no builder state is shared.
             */
            public static Builder create() {
                return new Builder();
            }
        }
    }

    /**
     * url and method are fixed when the builder is created. Everything else is optional: taskId
     * defaults to 0, and unset references are passed to the task as null.
     */
    public static final class Builder {
        private int taskId = 0;
        private final String url;
        private final String method;
        private String responseType;
        private RequestHeaders headers;
        private RequestData data;
        /**
         * Public, so it can also be assigned directly instead of through extraParam(). A null
         * value makes the task report ExtraParam.DEFAULT.
         */
        public ExtraParam extraParam;

        public Builder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public Builder taskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder responseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder headers(RequestHeaders headers) {
            this.headers = headers;
            return this;
        }

        public Builder data(RequestData data) {
            this.data = data;
            return this;
        }

        public Builder extraParam(ExtraParam extraParam) {
            this.extraParam = extraParam;
            return this;
        }

        public HttpRequestTask build() {
            // A null headers value is replaced inside the constructor, so the built task always
            // has a header object.
            return new HttpRequestTask(taskId, url, method, responseType, headers, data, extraParam);
        }

        public static Builder create(String url, String method) {
            return new Builder(url, method);
        }
    }

}
