/*
 * Holds a list of host name strings, defaulting to nine fixed hosts when constructed without
 * arguments.
 */
package com.dalridex.live.settings_api.model

data class UrlNeedDid(
        val url_need_did: List<String> = listOf("app.example"
                ,"test-app.example"
                ,"ops.example"
                ,"test-api.example"
                ,"cdn1.example"
                , "cdn3.example"
                ,"cdn6.example"
                ,"test-web.example"
                ,"pages.example"
        )
)
