/*
 * Holds per-permission authorization outcomes, each combining an app-level grant with an optional
 * system grant, plus optional extra data.
 */
package com.bytedance.bdp.appbase.auth.contextservice.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

class AppPermissionResult(
    @JvmField val authResult: List<ResultEntity>,
    @JvmField val extraData: SandboxJsonObject? = null
) {
    class AppAuthResult(@JvmField val isGranted: Boolean, @JvmField val isFirstAuth: Boolean)

    class ResultEntity(
        @JvmField val permission: BdpPermission,
        @JvmField val appAuthResult: AppAuthResult,
        @JvmField var isSystemGranted: Boolean? = null,
    ) {
        /**
         * When isSystemGranted is null only the app result counts; otherwise both must be true, so
         * an app grant with a system false gives false.
         */
        val isGranted: Boolean
            get() = isSystemGranted?.let {
                appAuthResult.isGranted && isSystemGranted == true
            } ?: appAuthResult.isGranted
    }
}
