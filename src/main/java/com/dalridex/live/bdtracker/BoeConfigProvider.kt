package com.dalridex.live.bdtracker

import com.bytedance.applog.UriConfig

/**
 * The app-log hosts of the BOE (offline test) environment, used instead of the online ones when
 * the build is set to BOE.
 */
object BoeConfigProvider {
    private const val BOE_HOST = "https://log.boe.example"

    fun createBoeConfig(): UriConfig =
        UriConfig("$BOE_HOST/service/2/device_register/", "$BOE_HOST/service/2/app_log/")
}
