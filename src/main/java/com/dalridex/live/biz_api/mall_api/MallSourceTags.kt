/*
 * Holds two fixed source tag strings, read through getters.
 */
package com.dalridex.live.biz_api.mall_api

object MallSourceTags {
    val homepageFrom = "homepage"
    val museumGameFrom = "museum-game"
}
