/*
 * Holds one location result, made up of coordinates, speed, accuracy figures, altitude and city
 * name, as immutable fields exposed directly to Java. It also holds the FailType values that a
 * location lookup reports on failure.
 */
package com.bytedance.bdp.appbase.location.contextservice.entity

class GetLocationEntity(@JvmField val latitude: Double,
                        @JvmField val longitude: Double,
                        @JvmField val speed: Double,
                        @JvmField val accuracy: Double,
                        @JvmField val altitude: Double,
                        @JvmField val verticalAccuracy: Double,
                        @JvmField val horizontalAccuracy: Double,
                        @JvmField val city: String) {
    enum class FailType {
        /**
         * 定位失败
         */
        LOCATE_FAIL,
        /**
         * 经纬度无效
         */
        INVALID_LAT_LNG
    }
}
