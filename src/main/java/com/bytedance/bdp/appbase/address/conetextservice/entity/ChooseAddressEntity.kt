/*
 * Holds one chosen shipping address as nullable strings, exposed through @JvmField as plain fields
 * for Java callers.
 */
package com.bytedance.bdp.appbase.address.conetextservice.entity

data class ChooseAddressEntity(
    @JvmField val userName: String?,
    @JvmField val postalCode: String?,
    @JvmField val provinceName: String?,
    @JvmField val cityName: String?,
    @JvmField val countyName: String?,
    @JvmField val detailInfo: String?,
    @JvmField val nationalCode: String?,
    @JvmField val telNumber: String?,
)
