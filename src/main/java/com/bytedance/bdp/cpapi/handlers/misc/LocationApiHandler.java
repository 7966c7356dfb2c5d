/*
 * Parses and checks the arguments of a location call before a subclass acts on them. handleApi
 * turns the invoke info into a LocationParams. Longitude and latitude are required Doubles, while
 * name, address and scale are optional. If either coordinate is bad, the recorded error is sent
 * and handleLocation is skipped; otherwise the subclass runs and can reject values with
 * failInvalidLongitude or failInvalidLatitude.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class LocationApiHandler extends AbsAsyncApiHandler {
    public LocationApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        LocationParams params = new LocationParams(apiInvokeInfo);
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handleLocation(params, apiInvokeInfo);
        }
    }

    /**
     * The parse step only proves that a Double was passed. Range checks belong to the subclass,
     * which reports them through these two helpers, both with code 20000.
     */
    public final void failInvalidLongitude() {
        callbackData(ApiCallbackData.Builder.createFail(getApiName(), "invalid longitude", 20000).build());
    }

    public final void failInvalidLatitude() {
        callbackData(ApiCallbackData.Builder.createFail(getApiName(), "invalid latitude", 20000).build());
    }

    /**
     * Called only when both coordinates are non-null Doubles; name and address may still be null.
     */
    public abstract void handleLocation(LocationParams locationParams, ApiInvokeInfo apiInvokeInfo);


    public final class LocationParams {
        private ApiCallbackData error;
        public final Double longitude;
        public final Double latitude;
        public final String name;
        public final String address;
        public final Integer scale;

        public LocationParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();

            Double longitude = null;
            Object longitudeObj = apiInvokeInfo.getParam("longitude", Double.class);
            if (longitudeObj instanceof Double) {
                longitude = (Double) longitudeObj;
            } else if (longitudeObj == null) {
                this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "longitude");
            } else {
                this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "longitude", "Double");
            }
            this.longitude = longitude;

            Double latitude = null;
            // Latitude is checked after longitude and writes the same error field. When both are
            // bad, the latitude error replaces the longitude one, and only the latitude error is
            // reported.
            Object latitudeObj = apiInvokeInfo.getParam("latitude", Double.class);
            if (latitudeObj instanceof Double) {
                latitude = (Double) latitudeObj;
            } else if (latitudeObj == null) {
                this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "latitude");
            } else {
                this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "latitude", "Double");
            }
            this.latitude = latitude;

            String name = null;
            // A missing or non-String name leaves it null without recording an error, and address
            // below follows the same rule.
            Object nameObj = apiInvokeInfo.getParam("name", String.class);
            if (nameObj instanceof String) {
                name = (String) nameObj;
            }
            this.name = name;

            String address = null;
            Object addressObj = apiInvokeInfo.getParam("address", String.class);
            if (addressObj instanceof String) {
                address = (String) addressObj;
            }
            this.address = address;

            // scale defaults to 18 and keeps that value when the parameter is absent or not an
            // Integer. No range check is made, so a passed 40 is kept as 40.
            Integer scale = 18;
            Object scaleObj = apiInvokeInfo.getParam("scale", Integer.class);
            if (scaleObj instanceof Integer) {
                scale = (Integer) scaleObj;
            }
            this.scale = scale;
        }
    }
}
