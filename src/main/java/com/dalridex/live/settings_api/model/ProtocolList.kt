/*
 * Holds the page addresses for the user agreement, privacy policy, third-party SDK list,
 * permission list, business license and protection guide, each a plain string with a fixed default
 * page.
 */
package com.dalridex.live.settings_api.model

data class ProtocolList (
    val user_protocol: String = "https://pages.example/magic/page/ejs/5fa40d1b8cfcd902f13212fd",
    val privacy_protocol: String = "https://pages.example/magic/page/ejs/5fa415decb25f902e278ae79",
    val third_part_sdk_list: String = "https://pages.example/magic/page/ejs/5fa417144fcc3402ead8016c",
    val permission_list: String = "https://pages.example/magic/page/ejs/5fa417e2cb25f902e278ae7b",
    val business_license: String = "https://pages.example/magic/page/ejs/60127840274054fe19bff59e",
    val protect_guide: String = "https://pages.example/magic/page/ejs/602f5505ba543686e72c26d2"
)
