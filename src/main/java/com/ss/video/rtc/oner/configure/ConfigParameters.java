package com.ss.video.rtc.oner.configure;

/**
 * The parameters an engine is configured with when the provider SDK's own parameters are given:
 * the app id, the provider, its certificate and its configuration.
 */
public class ConfigParameters {
    public String appId;
    public String provider;
    public String cert;
    public String jsonCfg;
}
