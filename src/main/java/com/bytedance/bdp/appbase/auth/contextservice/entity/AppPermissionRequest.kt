/*
 * Describes one permission request: the permissions needing authorization, plus optional extra
 * details that can only be made through RequestExtra.Builder because its constructor is private.
 */
package com.bytedance.bdp.appbase.auth.contextservice.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

/**
 * As a data class it compares needAuthPermissions and extra, but RequestExtra has identity
 * equality, so two requests with separately built extras are unequal.
 */
data class AppPermissionRequest constructor(
    @JvmField val needAuthPermissions: List<BdpPermission>,
    @JvmField val extra: RequestExtra?
) {
    class RequestExtra private constructor(
        @JvmField val apiName: String?,
        @JvmField val autoSystemAuth: Boolean,
        @JvmField val extraData: SandboxJsonObject?
    ) {
        /**
         * Unset fields keep their defaults of null apiName, false autoSystemAuth and null
         * extraData, so build works with no setters called.
         */
        class Builder {
            private var apiName: String? = null
            private var autoSystemAuth = false
            private var extraData: SandboxJsonObject? = null

            fun setApiName(apiName: String): Builder {
                this.apiName = apiName
                return this
            }

            fun setAutoSystemAuth(autoSystemAuth: Boolean): Builder {
                this.autoSystemAuth = autoSystemAuth
                return this
            }

            fun setExtraData(extraData: SandboxJsonObject): Builder {
                this.extraData = extraData
                return this
            }

            fun build(): RequestExtra {
                return RequestExtra(apiName, autoSystemAuth, extraData)
            }
        }
    }
}
