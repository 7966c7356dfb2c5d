/*
 * Checks the arguments of a toast-style call before a subclass acts on it. handleApi builds a
 * ToastParams from the invocation. If parsing recorded an error, it sends that error through
 * callbackData and stops; otherwise it passes the parsed values to handleWithParams. Because
 * handleApi is final, subclasses only ever receive a non-empty String title, while duration and
 * icon fall back to defaults instead of failing.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class ToastApiHandler extends AbsAsyncApiHandler {
    public ToastApiHandler(IApiRuntime apiRuntime, ApiInfoEntity apiInfo) {
        super(apiRuntime, apiInfo);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // All parsing happens in the constructor, so the error check must come after construction
        // and before any field is used.
        ToastParams p = new ToastParams(apiInvokeInfo);
        if (p.error != null) {
            callbackData(p.error);
            return;
        }
        handleWithParams(p, apiInvokeInfo);
    }

    /**
     * Runs only after validation has passed, so p.title is non-null and non-empty here, while
     * p.icon may be null.
     */
    public abstract void handleWithParams(ToastParams p, ApiInvokeInfo apiInvokeInfo);

    public final class ToastParams {
        public final Integer duration;
        public final String title;
        /**
         * Stays null unless a title check fails; it is private, yet the enclosing handler can read
         * it because both belong to the same outer class.
         */
        private ApiCallbackData error;
        public final String icon;

        public ToastParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            // A missing or non-Integer duration is not an error and silently becomes 1500; for
            // example, "2000" passed as a String yields 1500.
            Object originParam = apiInvokeInfo.getParam("duration", Integer.class);
            if (originParam instanceof Integer) {
                duration = (Integer) originParam;
            } else {
                duration = 1500;
            }
            originParam = apiInvokeInfo.getParam("title", String.class);
            if (originParam instanceof String) {
                title = (String) originParam;
            } else {
                // Null means the key was absent and gives a "required" error; any other non-String
                // value gives a type error naming "String".
                if (originParam == null) {
                    error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "title");
                } else {
                    error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "title", "String");
                }
                title = null;
            }
            // An empty string passes the type check but is rejected here, so title stays "" while
            // error is set.
            if (title != null && title.equals("")) {
                error = AbsApiHandler.Companion.buildParamInvalid(apiName, "title");
            }
            originParam = apiInvokeInfo.getParam("icon", String.class);
            if (originParam instanceof String) {
                icon = (String) originParam;
            } else {
                // icon is optional, so if it is absent or has the wrong type it is left null and
                // no error is raised.
                icon = null;
            }
        }
    }
}
