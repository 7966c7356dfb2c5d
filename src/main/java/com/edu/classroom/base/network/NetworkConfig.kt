/*
 * Network settings built through a DSL Builder. The caller sets boe, secure and interceptors, and
 * build then picks a host and copies the builder's values into a NetworkConfig. baseUrl has a
 * private setter and only build writes it, so it always comes from the boe flag.
 */
package com.edu.classroom.base.network

import com.bytedance.retrofit2.intercept.Interceptor
import com.edu.classroom.base.config.ClassroomConfigDsl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetworkConfig private constructor(builder: Builder) {
    val baseUrl = builder.baseUrl
    val boe = builder.boe
    val interceptors = builder.interceptors
    val secure = builder.secure

    @ClassroomConfigDsl
    class Builder {
        var baseUrl = ""
            private set
        var boe = false
        var secure = false
        /**
         * Null when unset, and NetworkConfig.interceptors is then null too.
         */
        var interceptors: Set<Interceptor>? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * With boe = true the first build sets the staging host. A second build on the same
         * Builder keeps that host even if boe has since been set to false, because baseUrl is no
         * longer empty.
         */
        fun build(): NetworkConfig {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                1357
            )
            return if (result.isSupported) {
                result.result as NetworkConfig
            } else {
                // Without an explicit host, pick the default one for the boe flag
                if (baseUrl.isEmpty()) {
                    baseUrl = if (boe) "staging.example" else "live.example"
                }
                NetworkConfig(
                    this
                )
            }
        }
    }
}
