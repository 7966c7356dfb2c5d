/*
 * Opens a location view for a given coordinate. The parsed latitude and longitude are
 * range-checked first, and a missing name or address becomes an empty string. The values go to
 * LocationService.openLocation together with the request JSON. The outcome arrives later through a
 * listener wrapped around this handler, and its success path ends the call with callbackOk.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.location

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback.SimpleOperateListenerWrapper
import com.bytedance.bdp.appbase.location.contextservice.LocationService
import com.bytedance.bdp.appbase.location.contextservice.entity.OpenLocationEntity
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handlers.misc.LocationApiHandler
import com.bytedance.bdp.cpapi.handlers.misc.LocationApiHandler.LocationParams

@AnyProcess
internal class OpenLocationHandler(
        sandboxAppApiRuntime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
) : LocationApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleLocation(paramParser: LocationParams, apiInvokeInfo: ApiInvokeInfo) {
        val latitude = paramParser.latitude
        // The check stops at the first bad value: an out-of-range latitude is reported, and the
        // handler returns before longitude is read or any service is called.
        if (!isValidLatitude(latitude)) {
            failInvalidLatitude()
            return
        }
        val longitude = paramParser.longitude
        if (!isValidLongitude(longitude)) {
            failInvalidLongitude()
            return
        }
        // A null name or address becomes "", so OpenLocationEntity always gets non-null strings;
        // scale is passed on unchanged, with no range check.
        val name = paramParser.name ?: ""
        val address = paramParser.address ?: ""
        val scale = paramParser.scale
        val eventMaProxy = context.getService(LocationService::class.java)
        // The request parameters, turned back into a JSON string, are passed along as extraInfo.
        val logParams = apiInvokeInfo.jsonParams.toJson().toString()
        eventMaProxy.openLocation(OpenLocationEntity(
                name = name,
                address = address,
                latitude = latitude,
                longitude = longitude,
                scale = scale,
                extraInfo = logParams
        ), object : SimpleOperateListenerWrapper(this) {
            // Only success is overridden here; the wrapper is built with this handler, so any
            // other outcome goes through the wrapper's own handling.
            override fun onSuccess() {
                callbackOk()
            }
        })
    }

    /**
     * Bounds are inclusive: -90 and 90 pass, while 90.5 fails.
     */
    private fun isValidLatitude(latitude: Double): Boolean {
        return latitude >= -90 && latitude <= 90
    }

    /**
     * Bounds are inclusive: -180 and 180 pass, while 180.1 fails.
     */
    private fun isValidLongitude(longitude: Double): Boolean {
        return longitude >= -180 && longitude <= 180
    }
}
