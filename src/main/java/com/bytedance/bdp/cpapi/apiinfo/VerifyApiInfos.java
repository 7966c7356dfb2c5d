/*
 * Declares the ApiInfoEntity constants for the two verify-request APIs, each keyed by its API name
 * and using the default permission info.
 */
package com.bytedance.bdp.cpapi.apiinfo;

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ForeBackStrategyInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.PermissionInfoEntity;

public final class VerifyApiInfos {
    public static final ApiInfoEntity operateVerifyRequestInfo = new ApiInfoEntity("operateVerifyRequestTask",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT);

    /**
     * Unlike the operate entry, passes true as the second argument and its own
     * ForeBackStrategyInfoEntity(true, false) in place of the default strategy.
     */
    public static final ApiInfoEntity createVerifyRequestInfo = new ApiInfoEntity(
            "createVerifyRequestTask",
            true,
            PermissionInfoEntity.DEFAULT,
            new ForeBackStrategyInfoEntity(true, false));

}
