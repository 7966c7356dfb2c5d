/*
 * Provides a base for a system-info handler built on AbsTwinApiHandler, plus a builder for its
 * result. SystemInfoBuilder gathers OS, device, app and SDK versions, screen and window sizes,
 * status bar height, pixel ratio, font size setting, battery, wifi signal, language, safe area and
 * device score into one SandboxJsonObject. buildOkResult then passes that object to makeOkResult.
 * No call parameters are read in this class.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

import org.json.JSONObject;

public abstract class SystemInfoApiHandler extends AbsTwinApiHandler {
    public SystemInfoApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    /**
     * create() is the only entry because the constructor is private. Setters chain, and getJson
     * returns the same live object the setters write to.
     */
    public final static class SystemInfoBuilder {
        private final SandboxJsonObject json;

        private SystemInfoBuilder() { json = new SandboxJsonObject(); }

        public static SystemInfoBuilder create() { return new SystemInfoBuilder(); }

        public SandboxJsonObject getJson() { return json; }

        public SystemInfoBuilder setSystem(String system) {
            json.put("system", system);
            return this;
        }

        public SystemInfoBuilder setPlatform(String platform) {
            json.put("platform", platform);
            return this;
        }

        public SystemInfoBuilder setBrand(String brand) {
            json.put("brand", brand);
            return this;
        }

        public SystemInfoBuilder setModel(String model) {
            json.put("model", model);
            return this;
        }

        public SystemInfoBuilder setVersion(String version) {
            json.put("version", version);
            return this;
        }

        public SystemInfoBuilder setAppName(String appName) {
            json.put("appName", appName);
            return this;
        }

        /**
         * The key's casing differs from the method name: it is "nativeSDKVersion", and likewise
         * "SDKVersion" and "SDKUpdateVersion" below, so renaming these setters does not change the
         * JSON keys.
         */
        public SystemInfoBuilder setNativeSdkVersion(String nativeSdkVersion) {
            json.put("nativeSDKVersion", nativeSdkVersion);
            return this;
        }

        public SystemInfoBuilder setSdkVersion(String sdkVersion) {
            json.put("SDKVersion", sdkVersion);
            return this;
        }

        public SystemInfoBuilder setSdkUpdateVersion(String sdkUpdateVersion) {
            json.put("SDKUpdateVersion", sdkUpdateVersion);
            return this;
        }

        /**
         * Sizes are passed as boxed Integers, and pixelRatio and fontSizeSetting as boxed Floats.
         * A null argument is handed to put unchanged, so what happens to it is decided by
         * SandboxJsonObject.
         */
        public SystemInfoBuilder setScreenWidth(Integer screenWidth) {
            json.put("screenWidth", screenWidth);
            return this;
        }

        public SystemInfoBuilder setScreenHeight(Integer screenHeight) {
            json.put("screenHeight", screenHeight);
            return this;
        }

        public SystemInfoBuilder setWindowWidth(Integer windowWidth) {
            json.put("windowWidth", windowWidth);
            return this;
        }

        public SystemInfoBuilder setWindowHeight(Integer windowHeight) {
            json.put("windowHeight", windowHeight);
            return this;
        }

        public SystemInfoBuilder setStatusBarHeight(Integer statusBarHeight) {
            json.put("statusBarHeight", statusBarHeight);
            return this;
        }

        public SystemInfoBuilder setPixelRatio(Float pixelRatio) {
            json.put("pixelRatio", pixelRatio);
            return this;
        }

        public SystemInfoBuilder setFontSizeSetting(Float fontSizeSetting) {
            json.put("fontSizeSetting", fontSizeSetting);
            return this;
        }

        public SystemInfoBuilder setBattery(Integer battery) {
            json.put("battery", battery);
            return this;
        }

        public SystemInfoBuilder setWifiSignal(Integer wifiSignal) {
            json.put("wifiSignal", wifiSignal);
            return this;
        }

        /**
         * language is stored as a plain String under "language"; safeArea and deviceScore below
         * take whole JSONObject values instead.
         */
        public SystemInfoBuilder setLanguage(String language) {
            json.put("language", language);
            return this;
        }

        public SystemInfoBuilder setSafeArea(JSONObject safeArea) {
            json.put("safeArea", safeArea);
            return this;
        }

        /**
         * The argument is named score, but the key written is "deviceScore".
         */
        public SystemInfoBuilder setDeviceScore(JSONObject score) {
            json.put("deviceScore", score);
            return this;
        }
    }

    /**
     * The system info gathered by a SystemInfoBuilder, answered as the api's ok result.
     */
    protected com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData buildOkResult(SandboxJsonObject systemInfo) {
        // Subclasses can answer in one step by passing a builder's getJson(), for example
        // buildOkResult(SystemInfoBuilder.create().setPlatform("android").getJson()).
        return makeOkResult(systemInfo);
    }
}
