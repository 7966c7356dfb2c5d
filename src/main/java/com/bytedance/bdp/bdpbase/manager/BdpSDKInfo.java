package com.bytedance.bdp.bdpbase.manager;

/**
 * Version of the platform SDK.
 */
public class BdpSDKInfo {
    private final String bdpSDKVersion;
    private final int bdpSDKVersionCode;

    public BdpSDKInfo(String bdpSDKVersion, int bdpSDKVersionCode) {
        this.bdpSDKVersion = bdpSDKVersion;
        this.bdpSDKVersionCode = bdpSDKVersionCode;
    }

    public String getBdpSDKVersion() {
        return bdpSDKVersion;
    }

    public int getBdpSDKVersionCode() {
        return bdpSDKVersionCode;
    }
}
