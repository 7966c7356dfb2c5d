/*
 * Describes a settings fetch and turns it into a GET URL in toString. The Builder fills host and
 * device fields from the info service and the Build constants, and takes caller overrides through
 * chained setters. build() copies all of it into an immutable-looking request. toString writes the
 * standard parameters in a fixed order, lets same-named query parameters replace them, then
 * appends any leftover query parameters.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置请求
 */
public class SettingsRequest {
    private String baseUrl;
    private String callerName;
    private String pluginVersion;
    private String appId;
    private String appName;
    private String versionCode;
    private String devicePlatform;
    private String deviceType;
    private String deviceBrand;
    private String deviceId;
    private int bdpVersionCode;
    private String ctxInfo;
    private long settingsTime;
    private Map<String, String> queryParams;

    private SettingsRequest() {

    }

    /**
     * Appends "?key=value" when first is set, else "&key=value". An empty value is skipped unless
     * the map holds the key. A map value replaces the field and is removed so it is not appended
     * again. Values are URL encoded before they are appended.
     */
    private void appendParam(StringBuilder url, String key, String value, Map<String, String> map, boolean first) {
        // A field with no value is skipped unless a query parameter of that name exists, so a
        // query parameter can add a key even when the field is null.
        if (TextUtils.isEmpty(value) && (map == null || !map.containsKey(key))) {
            return;
        }
        if (map != null && map.containsKey(key)) {
            value = map.get(key);
            map.remove(key);
        }
        value = Uri.encode(value);
        if (first) {
            url.append("?");
            url.append(key);
            url.append("=");
            url.append(value);
        } else {
            url.append("&");
            url.append(key);
            url.append("=");
            url.append(value);
        }
    }

    @Override
    public String toString() {
        // baseUrl is expected to have no query string yet, because the first parameter is written
        // with "?".
        StringBuilder modifiedBaseUrl = new StringBuilder(this.baseUrl);
        // Copied so the removals in appendParam touch only this copy. The request's own map stays
        // whole and toString gives the same result each time.
        Map<String, String> params = new HashMap<>();
        if (this.queryParams != null) {
            params.putAll(this.queryParams);
        }
        // caller_name is the only parameter written with "?"; every later one starts with "&".
        appendParam(modifiedBaseUrl, "caller_name", this.callerName, params, true);
        appendParam(modifiedBaseUrl, "app_id", this.appId, params, false);
        appendParam(modifiedBaseUrl, "app_name", this.appName, params, false);
        appendParam(modifiedBaseUrl, "version_code", this.versionCode, params, false);
        appendParam(modifiedBaseUrl, "device_platform", this.devicePlatform, params, false);
        appendParam(modifiedBaseUrl, "device_type", this.deviceType, params, false);
        appendParam(modifiedBaseUrl, "device_brand", this.deviceBrand, params, false);
        appendParam(modifiedBaseUrl, "device_id", this.deviceId, params, false);
        // The numbers go through "" + value, so they are never empty and are always sent, e.g.
        // "bdp_version_code=0" when unset.
        appendParam(modifiedBaseUrl, "bdp_version_code", "" + this.bdpVersionCode, params, false);
        appendParam(modifiedBaseUrl, "plugin_version", this.pluginVersion, params, false);
        appendParam(modifiedBaseUrl, "ctx_infos", this.ctxInfo, params, false);
        appendParam(modifiedBaseUrl, "settings_time", "" + this.settingsTime, params, false);
        // What is left are query parameters whose keys matched no standard field. They are
        // appended in HashMap order, which is not fixed. Example: callerName "iron_man", appId "7"
        // and query {"app_id":"42","foo":"a b"} give
        // "?caller_name=iron_man&app_id=42&...&foo=a%20b".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            appendParam(modifiedBaseUrl, entry.getKey(), entry.getValue(), null, false);
        }
        return modifiedBaseUrl.toString();
    }

    public static class Builder {
        /**
         * Default endpoint, replaced through setSettingsUrl. It has no query string, so the first
         * appended parameter gets "?".
         */
        private String settingsUrl = "https://settings-api.example/service/settings/v3/";
        private String callerName = "iron_man";
        private String pluginVersion;
        private String appId;
        private String appName;
        private String versionCode;
        private String devicePlatform;
        /**
         * Device model and brand come from the Build constants when the builder is made; the other
         * host fields come from the info service.
         */
        private String deviceType = Build.MODEL;
        private String deviceBrand = Build.BRAND;
        private String deviceId;
        private int bdpVersionCode;
        private String ctxInfo;
        private long settingsTime;
        private Map<String, String> queryParams;

        /**
         * With a null info service the host fields stay null and are left out of the URL.
         * bdpVersionCode stays 0 and is still sent as "0".
         */
        public Builder(BdpInfoService infoService) {
            if (infoService == null) {
                return;
            }
            // getHostInfo is called once per field, so each value is read from whatever host info
            // that call returns.
            this.pluginVersion = infoService.getHostInfo().getPluginVersion();
            this.appId = infoService.getHostInfo().getAppId();
            this.appName = infoService.getHostInfo().getAppName();
            this.versionCode = infoService.getHostInfo().getVersionCode();
            this.devicePlatform = infoService.getHostInfo().getDevicePlatform();
            this.deviceId = infoService.getHostInfo().getDeviceId();
            this.bdpVersionCode = BdpManager.getInst().getSDKInfo().getBdpSDKVersionCode();
        }

        public String getPluginVersion() {
            return pluginVersion;
        }

        public Builder setPluginVersion(String pluginVersion) {
            this.pluginVersion = pluginVersion;
            return Builder.this;
        }

        public String getAppId() {
            return appId;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return Builder.this;
        }

        public String getAppName() {
            return appName;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return Builder.this;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return Builder.this;
        }

        public String getDevicePlatform() {
            return devicePlatform;
        }

        public Builder setDevicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
            return Builder.this;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return Builder.this;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public Builder setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
            return Builder.this;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return Builder.this;
        }

        public String getCtxInfo() {
            return ctxInfo;
        }

        public Builder setCtxInfo(String ctxInfo) {
            this.ctxInfo = ctxInfo;
            return Builder.this;
        }

        public long getSettingsTime() {
            return settingsTime;
        }

        public Builder setSettingsTime(long settingsTime) {
            this.settingsTime = settingsTime;
            return Builder.this;
        }

        public String getSettingsUrl() {
            return settingsUrl;
        }

        public Builder setSettingsUrl(String settingsUrl) {
            this.settingsUrl = settingsUrl;
            return Builder.this;
        }

        public String getCallerName() {
            return callerName;
        }

        public Builder setCallerName(String callerName) {
            this.callerName = callerName;
            return Builder.this;
        }

        public Map<String, String> getQueryParams() {
            return queryParams;
        }

        public Builder setQueryParams(Map<String, String> queryParams) {
            // Kept by reference; build passes the same map on, and toString copies it before use.
            this.queryParams = queryParams;
            return this;
        }

        /**
         * Copies the builder's fields, so later setter calls do not change a request already
         * built. The queryParams map is the one object both still share.
         */
        public SettingsRequest build() {
            SettingsRequest request = new SettingsRequest();
            request.baseUrl = this.settingsUrl;
            request.callerName = this.callerName;
            request.pluginVersion = this.pluginVersion;
            request.appId = this.appId;
            request.appName = this.appName;
            request.versionCode = this.versionCode;
            request.devicePlatform = this.devicePlatform;
            request.deviceType = this.deviceType;
            request.deviceBrand = this.deviceBrand;
            request.deviceId = this.deviceId;
            request.bdpVersionCode = this.bdpVersionCode;
            request.ctxInfo = this.ctxInfo;
            request.settingsTime = this.settingsTime;
            request.queryParams = this.queryParams;
            return request;
        }
    }
}
