/*
 * Bundles an API's name, sync flag, permission info and foreground/background strategy.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity

data class ApiInfoEntity(
    val api: String,
    val syncCall: Boolean,
    val permissionInfo: PermissionInfoEntity,
    val foreBackStrategyInfo: ForeBackStrategyInfoEntity
)
