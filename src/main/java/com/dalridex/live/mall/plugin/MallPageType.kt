/*
 * Selects which mall page MallActivity.launch opens.
 */
package com.dalridex.live.mall.plugin

enum class MallPageType {
    MAIN_PAGE,
    DETAIL_PAGE,
}
