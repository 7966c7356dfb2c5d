/*
 * Declares fixed ApiInfoEntity descriptors, one per API name, as shared static constants. Each one
 * passes the API name, a boolean that is true only for the three names ending in "Sync", a
 * permission entity, and ForeBackStrategyInfoEntity.DEFAULT. Only chooseAddress and openLocation
 * replace PermissionInfoEntity.DEFAULT with their own entity; the other eleven share the default.
 */
package com.bytedance.bdp.cpapi.registry;

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ForeBackStrategyInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.PermissionInfoEntity;

/**
 * Final and made up only of static fields, so it holds constants and carries no instance state.
 */
public final class ToastApiInfos {
    public static final ApiInfoEntity hostInfoSync = new ApiInfoEntity("getHostInfoSync", true, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity systemInfoSync = new ApiInfoEntity("getSystemInfoSync", true, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity systemInfo = new ApiInfoEntity("getSystemInfo", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity showToast = new ApiInfoEntity("showToast", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity hideToast = new ApiInfoEntity("hideToast", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity showModal = new ApiInfoEntity("showModal", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity showActionSheet = new ApiInfoEntity("showActionSheet", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    /**
     * Builds a custom permission entity from false, a one-element int array and null in place of
     * Android permission strings, unlike openLocation below.
     */
    public static final ApiInfoEntity chooseAddress = new ApiInfoEntity(
            "chooseAddress",
            false,
            new PermissionInfoEntity(false, new int[]{15}, null),
            ForeBackStrategyInfoEntity.DEFAULT
    );
    public static final ApiInfoEntity openSchema = new ApiInfoEntity("openSchema", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity openInnerSchema = new ApiInfoEntity("openInnerSchema", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    public static final ApiInfoEntity launchOptionsSync = new ApiInfoEntity("getLaunchOptionsSync", true, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
    /**
     * Along with its int array, this entity lists both the coarse and fine Android location
     * permissions, so it carries runtime permission names as well.
     */
    public static final ApiInfoEntity openLocation = new ApiInfoEntity(
            "openLocation",
            false,
            new PermissionInfoEntity(
                    false,
                    new int[]{12},
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}
            ),
            ForeBackStrategyInfoEntity.DEFAULT
    );
    public static final ApiInfoEntity makePhoneCall = new ApiInfoEntity("makePhoneCall", false, PermissionInfoEntity.DEFAULT, ForeBackStrategyInfoEntity.DEFAULT);
}
