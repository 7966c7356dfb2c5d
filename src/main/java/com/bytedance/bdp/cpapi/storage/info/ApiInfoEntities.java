/*
 * Declares a fixed table of ApiInfoEntity descriptors, one per API name. It covers request and
 * download tasks, storage get, set, remove, clear and info, network queries, schema opening, host,
 * app, system and general info, mini program navigation and analytics reporting. Each constant is
 * built once when the class initializes and is then shared by every reader; nothing in this class
 * changes them afterwards.
 */
package com.bytedance.bdp.cpapi.storage.info;

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ForeBackStrategyInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.PermissionInfoEntity;

public final class ApiInfoEntities {

    /**
     * Passes true and a ForeBackStrategyInfoEntity(true, false) instead of the default strategy.
     * createDownloadTaskApi is the only other constant built with that non-default strategy.
     */
    public static final ApiInfoEntity createRequestTaskApi = new ApiInfoEntity(
             "createRequestTask",
             true,
            PermissionInfoEntity.DEFAULT,
            new ForeBackStrategyInfoEntity(true, false)
    );

    /**
     * Unlike the create entry, this operate counterpart keeps both defaults and passes false as
     * the second argument.
     */
    public static final ApiInfoEntity operateRequestTaskApi = new ApiInfoEntity(
             "operateRequestTask",
             false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * Built with the same arguments as createRequestTaskApi apart from the name string.
     */
    public static final ApiInfoEntity createDownloadTaskApi = new ApiInfoEntity(
            "createDownloadTask",
            true,
            PermissionInfoEntity.DEFAULT,
            new ForeBackStrategyInfoEntity(true, false)
    );

    /**
     * Like operateRequestTaskApi, this entry keeps both defaults and passes false.
     */
    public static final ApiInfoEntity operateDownloadTaskApi = new ApiInfoEntity(
            "operateDownloadTask",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * The second argument follows one pattern across this table: it is true on every name ending
     * in Sync and on createRequestTask, createDownloadTask and reportAnalytics, and false on all
     * the others.
     */
    public static final ApiInfoEntity getLaunchOptionsSyncApi = new ApiInfoEntity(
            "getLaunchOptionsSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * Storage entries come in async and sync pairs that differ only in the name and the second
     * argument. For example, getStorage passes false and getStorageSync passes true.
     */
    public static final ApiInfoEntity getStorageApi = new ApiInfoEntity(
            "getStorage",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity getStorageSyncApi = new ApiInfoEntity(
            "getStorageSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity getStorageInfoApi = new ApiInfoEntity(
            "getStorageInfo",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity getStorageInfoSyncApi = new ApiInfoEntity(
            "getStorageInfoSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity removeStorageApi = new ApiInfoEntity(
            "removeStorage",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity removeStorageSyncApi = new ApiInfoEntity(
            "removeStorageSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * setStorage and setStorageSync follow the same pairing as the get, info and remove entries.
     */
    public static final ApiInfoEntity setStorageApi = new ApiInfoEntity(
            "setStorage",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity setStorageSyncApi = new ApiInfoEntity(
            "setStorageSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * The clear pair completes the storage group. All ten storage entries use
     * PermissionInfoEntity.DEFAULT and ForeBackStrategyInfoEntity.DEFAULT.
     */
    public static final ApiInfoEntity clearStorageApi = new ApiInfoEntity(
            "clearStorage",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity clearStorageSyncApi = new ApiInfoEntity(
            "clearStorageSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * The network queries have no sync variant here; they pass false with both defaults.
     */
    public static final ApiInfoEntity getConnectedWifiApi = new ApiInfoEntity(
            "getConnectedWifi",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity getNetworkTypeApi = new ApiInfoEntity(
            "getNetworkType",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity callHostMethodApi = new ApiInfoEntity(
            "callHostMethod",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * openSchema and openInnerSchema are separate constants with identical arguments apart from
     * the name, so changing one leaves the other as it is.
     */
    public static final ApiInfoEntity openSchemaApi = new ApiInfoEntity(
            "openSchema",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity openInnerSchemaApi = new ApiInfoEntity(
            "openInnerSchema",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * getHostInfoSync and getAppInfoSync are distinct entries with the same arguments; both pass
     * true, in line with their Sync names.
     */
    public static final ApiInfoEntity getHostInfoSyncApi = new ApiInfoEntity(
            "getHostInfoSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    public static final ApiInfoEntity getAppInfoSyncApi = new ApiInfoEntity(
            "getAppInfoSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * This is the only constant with a non-default permission entity, built as
     * PermissionInfoEntity(true, null, null); the two null arguments are passed through as they
     * are.
     */
    public static final ApiInfoEntity getGeneralInfoApi = new ApiInfoEntity(
            "getGeneralInfo",
            false,
            new PermissionInfoEntity(true, null, null),
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * getSystemInfoSync and getSystemInfo pair like the storage entries: true for the Sync name
     * and false for the other.
     */
    public static final ApiInfoEntity getSystemInfoSyncApi = new ApiInfoEntity(
            "getSystemInfoSync",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );
    public static final ApiInfoEntity getSystemInfoApi = new ApiInfoEntity(
            "getSystemInfo",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );

    /**
     * navigateToMiniProgram keeps both defaults and passes false.
     */
    public static final ApiInfoEntity navigateToMiniProgramApi = new ApiInfoEntity(
            "navigateToMiniProgram",
            false,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );
    /**
     * reportAnalytics is the only name that is neither a Sync variant nor a task creator yet still
     * passes true.
     */
    public static final ApiInfoEntity reportAnalyticsApi = new ApiInfoEntity(
            "reportAnalytics",
            true,
            PermissionInfoEntity.DEFAULT,
            ForeBackStrategyInfoEntity.DEFAULT
    );}
