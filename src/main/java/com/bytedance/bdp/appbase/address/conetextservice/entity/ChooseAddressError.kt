package com.bytedance.bdp.appbase.address.conetextservice.entity

/**
 * Why choosing a shipping address failed.
 */
enum class ChooseAddressError {
    NOT_LOGIN,
    EMPTY_ADDRESS_INFO
}
