/*
 * Provides location features for an app context. Opening a location on a host map is implemented
 * here; choosing a place and fetching the device location are left to subclasses. openLocation
 * checks its prerequisites in order: the current activity, the map service, a map instance, and
 * the host native map service. It reports the first missing one through the callback as an error
 * and calls the native service only when all are present. Each path through openLocation completes
 * the callback once and then returns.
 */
package com.bytedance.bdp.appbase.location.contextservice

import android.app.Activity

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.ExtendDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.SimpleDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import com.bytedance.bdp.appbase.location.contextservice.entity.ChooseLocationEntity
import com.bytedance.bdp.appbase.location.contextservice.entity.GetLocationEntity
import com.bytedance.bdp.appbase.location.contextservice.entity.OpenLocationEntity
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService

/**
 * 地理能力Service，用于管理地理能力
 */
abstract class LocationService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    open fun openLocation(param: OpenLocationEntity, callback: SimpleOperateListener) {
        val currentActivity: Activity? = appContext.getCurrentActivity()
        if (currentActivity == null) {
            callback.onCompleted(BaseOperateResult.createInternalError("Activity is null, can't get current activity"))
            return
        }

        val mapService: BdpMapService? = BdpManager.getInst().getService(BdpMapService::class.java)
        if (mapService == null) {
            callback.onCompleted(BaseOperateResult.createInternalError("fetch bdp service error"))
            return
        }
        // A null map instance is treated as the host lacking map support, so it is reported as
        // ERROR_FEATURE_NOT_SUPPORTED rather than as an internal error.
        val mapOrNot = mapService.createMapInstance()
        if(mapOrNot == null){
            callback.onCompleted(BaseOperateResult.createSpecifyCommonError(ResultType.ERROR_FEATURE_NOT_SUPPORTED))
            return
        }
        val mapNativeService: BdpHostMapNativeService? = BdpManager.getInst().getService(BdpHostMapNativeService::class.java)
        if (mapNativeService == null) {
            callback.onCompleted(BaseOperateResult.createInternalError("fetch bdp service error"))
            return
        }

        // The entity's fields are passed through unchanged. A false return becomes an internal
        // error and true becomes OK.
        val result: Boolean = mapNativeService.openLocation(currentActivity, param.name, param.address,
                param.latitude, param.longitude, param.scale, param.extraInfo)
        if (!result) {
            callback.onCompleted(BaseOperateResult.createInternalError("open location fail"))
            return
        }
        callback.onCompleted(BaseOperateResult.createOK())
    }
    /**
     * 选择地图位置的方法
     */
    abstract fun chooseLocation(param: ChooseLocationEntity, callback: SimpleDataFetchListener<ChooseLocationEntity>)

    /**
     * Failures are reported with a GetLocationEntity.FailType, which tells a failed fix apart from
     * invalid coordinates.
     */
    abstract fun getLocation(type: String, callback: ExtendDataFetchListener<GetLocationEntity, GetLocationEntity.FailType>)
}
