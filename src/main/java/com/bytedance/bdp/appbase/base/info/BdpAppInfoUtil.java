/*
 * Singleton facade for reading host and SDK information. Most getters read the host info from
 * BdpInfoService on each call. The device ID and install ID go through BdpAppInfoService, so they
 * get its caching and main-process fallback. SDK versions come from BdpManager and the ABI from
 * Build. Integer-keyed extra host values are read as strings, with a boolean view on top.
 */
package com.bytedance.bdp.appbase.base.info;

import android.os.Build;
import android.util.SparseArray;

import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

public class BdpAppInfoUtil {
    private BdpAppInfoUtil() {
    }

    private static BdpAppInfoUtil instance;

    /**
     * Creates the single instance lazily with a double check, taking the lock only while the
     * instance is still null.
     */
    public static BdpAppInfoUtil getInstance() {
        if (instance == null) {
            synchronized (BdpAppKVUtil.class) {
                if (instance == null) {
                    instance = new BdpAppInfoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Goes through BdpAppInfoService rather than host info directly, so the cached, digit-checked
     * ID is returned.
     */
    public String getDeviceId() {
        return BdpManager.getInst().getService(BdpAppInfoService.class).getDeviceId();
    }

    public String getChannel() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getChannel();
    }

    public String getAppId() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getAppId();
    }

    public String getAppName() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getAppName();
    }

    public String getUpdateVersionCode() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getUpdateVersionCode();
    }

    public String getPluginVersion() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getPluginVersion();
    }

    public String getVersionCode() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getVersionCode();
    }

    public String getVersionName() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getVersionName();
    }

    public String getInstallId() {
        return BdpManager.getInst().getService(BdpAppInfoService.class).getInstallId();
    }

    public String getFeedbackKey() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getFeedbackKey();
    }

    public String getFileProvider() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getFileProvider();
    }

    public String getShortcutClassName() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getShortcutClassName();
    }

    public String getOsVersion() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getOsVersion();
    }

    public String getDevicePlatform() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getDevicePlatform();
    }

    public String getHostAbi() {
        // Primary ABI from the build constants, not from host info.
        return Build.CPU_ABI;
    }

    public int getBdpSDKVersionCode() {
        return BdpManager.getInst().getSDKInfo().getBdpSDKVersionCode();
    }

    public String getBdpSDKVersion() {
        return BdpManager.getInst().getSDKInfo().getBdpSDKVersion();
    }

    /**
     * Trims and lowercases the ABI before matching, so " ARM64-V8A" becomes "arm64-v8a" and yields
     * 64. Null and unlisted ABIs yield 32.
     */
    public int getHostAbiBit() {
        String abi = getHostAbi();
        if (abi == null) return 32;

        String trim_abi = abi.trim().toLowerCase();
        switch (trim_abi) {
            case "arm64-v8a":
                return 64;
            case "armeabi-v7a":
                return 32;
            case "x86_64":
                return 64;
            case "x86":
                return 32;
            case "mips64":
                return 64;
            case "mips":
                return 32;
            default:
                return 32;
        }
    }

    /**
     * Returns defaultValue both when the host supplies no extra info and when infoId has no entry.
     */
    public String getHostString(int infoId, String defaultValue) {
        SparseArray<String> appOptions = BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getExtraInfo();
        if (appOptions != null) {
            return appOptions.get(infoId, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Accepts only the exact lowercase strings "true" and "false"; "TRUE", "1" or a missing entry
     * gives defaultValue.
     */
    public boolean getHostBoolean(int infoId, boolean defaultValue) {
        final String result = getHostString(infoId, null);
        if ("true".equals(result)) {
            return true;
        }
        if ("false".equals(result)) {
            return false;
        }
        return defaultValue;
    }

    public String getUaName() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getUserAgent();
    }
}
