/*
 * Reports whether the GPS location provider is enabled, looking up the Android location service on
 * each call; lookup or cast failures are not caught.
 */
package com.bytedance.bdp.appbase.service.protocol.device

import android.content.Context
import android.location.LocationManager
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.device.manager.ILocationManager

class LocationManagerImpl(private val context: BdpAppContext) : ILocationManager {

    override fun isGpsProviderEnable(): Boolean {
        val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

}
