/*
 * Holds the share SDK's set-up. It is filled only through its Builder and then read through
 * getters. Each callback stays null and each flag stays false unless the builder set it.
 */
package com.bytedance.ug.sdk.share.api.config;

/**
 * The SDK's set-up: the app's callbacks, the debug and BOE (test environment) flags, and whether
 * channels may load a picture from its URL before sharing it.
 */
public class ShareInitConfig {
    private ShareAlertConfig alertConfig;
    private ShareDependConfig dependConfig;
    private ShareTokenConfig tokenConfig;
    private ShareDialogConfig dialogConfig;
    private ShareMonitorConfig monitorConfig;
    private ShareLogConfig logConfig;
    private ShareStyleConfig styleConfig;
    private boolean debug;
    private boolean boe;
    private boolean imageLoadEnabled;
    private boolean fetchShareInfoEnabled;

    /**
     * Getters return the stored references as they are, so a config built without an alert, log or
     * monitor callback gives null here.
     */
    public ShareAlertConfig getAlertConfig() { return alertConfig; }
    public ShareDependConfig getDependConfig() { return dependConfig; }
    public ShareTokenConfig getTokenConfig() { return tokenConfig; }
    public ShareDialogConfig getDialogConfig() { return dialogConfig; }
    public ShareMonitorConfig getMonitorConfig() { return monitorConfig; }
    public ShareLogConfig getLogConfig() { return logConfig; }
    public ShareStyleConfig getStyleConfig() { return styleConfig; }
    public boolean isDebug() { return debug; }
    public boolean isBoe() { return boe; }
    public boolean isImageLoadEnabled() { return imageLoadEnabled; }
    /** Whether panels ask the server for each channel's share info; off unless set. */
    public boolean isFetchShareInfoEnabled() { return fetchShareInfoEnabled; }

    /**
     * Each Builder makes exactly one config, so use a new Builder for each independent set-up.
     */
    public static class Builder {
        private final ShareInitConfig config = new ShareInitConfig();

        public Builder setAlertConfig(ShareAlertConfig c) { config.alertConfig = c; return this; }
        public Builder setDependConfig(ShareDependConfig c) { config.dependConfig = c; return this; }
        public Builder setTokenConfig(ShareTokenConfig c) { config.tokenConfig = c; return this; }
        public Builder setDialogConfig(ShareDialogConfig c) { config.dialogConfig = c; return this; }
        public Builder setMonitorConfig(ShareMonitorConfig c) { config.monitorConfig = c; return this; }
        public Builder setLogConfig(ShareLogConfig c) { config.logConfig = c; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }
        public Builder setStyleConfig(ShareStyleConfig c) { config.styleConfig = c; return this; }
        public Builder setBoe(boolean boe) { config.boe = boe; return this; }
        /**
         * Every boolean defaults to false, so a bare new Builder().build() leaves image loading
         * and share-info fetching both off.
         */
        public Builder setImageLoadEnabled(boolean enabled) { config.imageLoadEnabled = enabled; return this; }
        public Builder setFetchShareInfoEnabled(boolean enabled) { config.fetchShareInfoEnabled = enabled; return this; }

        /**
         * Returns the builder's own instance rather than a copy. Setters called after build()
         * still change a config that was already handed out.
         */
        public ShareInitConfig build() { return config; }
    }
}
