package com.bytedance.bdp.appbase.location.contextservice.entity

/**
 * A place on the map: what chooseLocation starts from and what it answers with.
 */
class ChooseLocationEntity(
    @JvmField val name: String?,
    @JvmField val address: String?,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
)
