/*
 * Checks that a phone-number call carries a String phoneNumber before passing it to
 * handlePhoneNumber. Otherwise handleApi reports the recorded parameter error and stops there.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class PhoneNumberApiHandler extends AbsAsyncApiHandler {
    public PhoneNumberApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        PhoneNumberParams params = new PhoneNumberParams(apiInvokeInfo);
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handlePhoneNumber(params, apiInvokeInfo);
        }
    }

    /**
     * phoneNumber is non-null here, but its format and emptiness are not checked, so an empty
     * string reaches the implementation.
     */
    public abstract void handlePhoneNumber(PhoneNumberParams params, ApiInvokeInfo apiInvokeInfo);

    public final class PhoneNumberParams {
        private ApiCallbackData error;
        public final String phoneNumber;

        public PhoneNumberParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();

            String phoneNumber = null;
            // A null value records a required-parameter error, and any non-String value records a
            // type error naming String. In both cases phoneNumber stays null and the subclass is
            // not called.
            Object phoneNumberObj = apiInvokeInfo.getParam("phoneNumber", String.class);
            if (phoneNumberObj instanceof String) {
                phoneNumber = (String) phoneNumberObj;
            } else if (phoneNumberObj == null) {
                this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "phoneNumber");
            } else {
                this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "phoneNumber", "String");
            }
            this.phoneNumber = phoneNumber;
        }
    }
}
