/*
 * Gives address-lookup calls a fixed entry point and result shape. handleApi builds an
 * AddressIdParams and reports its error if one is set, otherwise it calls handleAddress. The
 * subclass answers either with the JSON from an AddressInfoBuilder or with failEmptyAddress or
 * failHostNotLogin.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class AddressInfoApiHandler extends AbsAsyncApiHandler {
    public AddressInfoApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // AddressIdParams never assigns error, so it stays null and this always reaches
        // handleAddress.
        AddressIdParams params = new AddressIdParams(apiInvokeInfo);
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handleAddress(params, apiInvokeInfo);
        }
    }

    /**
     * addressId may be null here, because a missing value and a non-String value both arrive as
     * null, so implementations must handle that case themselves.
     */
    public abstract void handleAddress(AddressIdParams params, ApiInvokeInfo apiInvokeInfo);

    public final class AddressIdParams {
        private ApiCallbackData error;
        public final String addressId;
        public AddressIdParams(ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getApiName();
            // Unlike the required parameters in the sibling params classes, a wrong type is not
            // reported as an error; it is treated the same as an absent id.
            Object addressId = apiInvokeInfo.getParam("addressId", String.class);
            if (addressId instanceof String) {
                this.addressId = (String) addressId;
            } else {
                this.addressId = null;
            }
        }
    }

    /**
     * Both fail helpers send a fixed message. Their codes differ (21101 here, 21102 in
     * failHostNotLogin), and that is what separates an empty address from a host that is not
     * logged in.
     */
    public final void failEmptyAddress() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "empty address info", 21101)
                .build());
    }

    public final void failHostNotLogin() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "host not login", 21102)
                .build());
    }

    /**
     * create() is the only entry because the constructor is private. getJson() returns the live
     * object, so setters called after an earlier getJson() still change what it returned. Each
     * setter writes one key spelled as its field and returns the builder for chaining.
     */
    public final static class AddressInfoBuilder {
        private final SandboxJsonObject json;

        private AddressInfoBuilder() { json = new SandboxJsonObject(); }

        public static AddressInfoBuilder create() { return new AddressInfoBuilder(); }

        public SandboxJsonObject getJson() { return json; }

        public AddressInfoBuilder setUserName(String userName) {
            json.put("userName", userName);
            return this;
        }

        public AddressInfoBuilder setPostalCode(String postalCode) {
            json.put("postalCode", postalCode);
            return this;
        }

        public AddressInfoBuilder setProvinceName(String provinceName) {
            json.put("provinceName", provinceName);
            return this;
        }

        public AddressInfoBuilder setCityName(String cityName) {
            json.put("cityName", cityName);
            return this;
        }

        public AddressInfoBuilder setCountyName(String countyName) {
            json.put("countyName", countyName);
            return this;
        }

        public AddressInfoBuilder setDetailInfo(String detailInfo) {
            json.put("detailInfo", detailInfo);
            return this;
        }

        public AddressInfoBuilder setNationalCode(String nationalCode) {
            json.put("nationalCode", nationalCode);
            return this;
        }

        public AddressInfoBuilder setTelNumber(String telNumber) {
            json.put("telNumber", telNumber);
            return this;
        }
    }
}
