/*
 * Immutable answer to one api invoke, built only by Builder.build because the constructor is
 * private. A static create* method of Builder fixes the state (ok, cancel or fail) and, for
 * failures, the extra text and an optional errNo. responseData can add the response fields. build
 * merges all of these into one SandboxJsonObject. isFail is true only for the fail state, so a
 * cancel does not count as a failure.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

import org.json.JSONObject;

/**
 * The answer an api gives its caller: errMsg "name:ok" / "name:fail ..." / "name:cancel", an
 * errNo for failures, and the response fields.
 */
@AnyProcess
public final class ApiCallbackData {
    private final String apiName;
    private final boolean fail;
    private final SandboxJsonObject callbackDataJson;

    private ApiCallbackData(String apiName, boolean fail, SandboxJsonObject callbackDataJson) {
        this.apiName = apiName;
        this.fail = fail;
        this.callbackDataJson = callbackDataJson;
    }

    public String getApiName() {
        return apiName;
    }

    public boolean isFail() {
        return fail;
    }

    public SandboxJsonObject getCallbackDataJson() {
        return callbackDataJson;
    }

    @Override
    public String toString() {
        // Returns the JSON text the caller receives.
        return callbackDataJson.toString();
    }

    public static final class Builder {
        private final String apiName;
        private final String state;
        private final String extraInfo;
        private final Integer errNo;
        /**
         * The only part that can be set after creation; the create* method fixes all the others.
         */
        private SandboxJsonObject responseData;

        private Builder(String apiName, String state, String extraInfo, Integer errNo) {
            this.apiName = apiName;
            this.state = state;
            this.extraInfo = extraInfo;
            this.errNo = errNo;
        }

        public static Builder createOk(String apiName) {
            return new Builder(apiName, "ok", null, null);
        }

        public static Builder createOk(String apiName, SandboxJsonObject responseData) {
            return createOk(apiName).responseData(responseData);
        }

        public static Builder createCancel(String apiName) {
            return new Builder(apiName, "cancel", null, null);
        }

        public static Builder createFail(String apiName, String extraInfo) {
            return new Builder(apiName, "fail", extraInfo, null);
        }

        public static Builder createFail(String apiName, String extraInfo, int errNo) {
            return new Builder(apiName, "fail", extraInfo, errNo);
        }

        public Builder responseData(SandboxJsonObject responseData) {
            this.responseData = responseData;
            return this;
        }

        public ApiCallbackData build() {
            SandboxJsonObject json = new SandboxJsonObject();
            // Response fields are copied first, so a response key named errMsg or errNo is
            // overwritten by the values put below.
            if (responseData != null) {
                JSONObject data = responseData.toJson();
                java.util.Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, data.opt(key));
                }
            }
            // For example, createFail("chooseImage", "no file", 5) gives the errMsg
            // "chooseImage:fail no file" and errNo 5; with null or empty extraInfo the errMsg is
            // just "chooseImage:fail".
            String errMsg = apiName + ":" + state;
            if (extraInfo != null && extraInfo.length() > 0) {
                errMsg = errMsg + " " + extraInfo;
            }
            json.put("errMsg", errMsg);
            // Ok and cancel answers never carry an errNo, and neither do fails built with the
            // two-argument createFail.
            if (errNo != null) {
                json.put("errNo", errNo);
            }
            return new ApiCallbackData(apiName, "fail".equals(state), json);
        }
    }
}
