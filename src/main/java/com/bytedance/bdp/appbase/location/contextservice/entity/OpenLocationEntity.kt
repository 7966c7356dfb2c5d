/*
 * Holds the immutable parameters that LocationService.openLocation passes field by field to the
 * host native map service.
 */
package com.bytedance.bdp.appbase.location.contextservice.entity

class OpenLocationEntity(
        @JvmField val name: String,
        @JvmField val address: String,
        @JvmField val latitude: Double,
        @JvmField val longitude: Double,
        @JvmField val scale: Int,
        @JvmField val extraInfo: String
)
