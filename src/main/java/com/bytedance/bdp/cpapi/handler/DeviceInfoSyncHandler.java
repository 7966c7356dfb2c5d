/*
 * Declares a synchronous API handler base with nothing added to its parent, plus a builder that
 * collects device and app fields into a SandboxJsonObject. Callers start with
 * DeviceInfoBuilder.create(), chain any of the setters, then call buildResult() to get the payload
 * nested under one key.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

public abstract class DeviceInfoSyncHandler extends AbsSyncApiHandler {

    public DeviceInfoSyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * Each setter writes one named key into the shared params object and returns the same builder,
     * so calls chain; a setter never called leaves its key out of the result.
     */
    public static final class DeviceInfoBuilder {

        private final SandboxJsonObject params;

        /**
         * Private, so instances come only from create().
         */
        private DeviceInfoBuilder() {
            params = new SandboxJsonObject();
        }

        public static DeviceInfoBuilder create() {
            return new DeviceInfoBuilder();
        }

        // Wraps the collected fields under "data".
        public SandboxJsonObject buildResult() {
            SandboxJsonObject res = new SandboxJsonObject();
            // A new outer object is made on every call, so buildResult can be called more than
            // once on the same builder.
            res.put("data", params.toJson());
            return res;
        }

        public DeviceInfoBuilder setAid(String aid) {
            params.put("aid", aid);
            return this;
        }

        public DeviceInfoBuilder setDid(String did) {
            params.put("did", did);
            return this;
        }

        public DeviceInfoBuilder setUid(String uid) {
            params.put("uid", uid);
            return this;
        }

        public DeviceInfoBuilder setChannel(String channel) {
            params.put("channel", channel);
            return this;
        }

        public DeviceInfoBuilder setOsVersion(String osVersion) {
            params.put("osVersion", osVersion);
            return this;
        }

        public DeviceInfoBuilder setVersion(String version) {
            params.put("version", version);
            return this;
        }

        public DeviceInfoBuilder setUpdateVersion(String updateVersion) {
            params.put("updateVersion", updateVersion);
            return this;
        }

        public DeviceInfoBuilder setDevicePlatform(String devicePlatform) {
            params.put("devicePlatform", devicePlatform);
            return this;
        }

        /**
         * The boxed Boolean is stored under "isLogin", not "login" as the setter's name might
         * suggest.
         */
        public DeviceInfoBuilder setLogin(Boolean isLogin) {
            params.put("isLogin", isLogin);
            return this;
        }

    }
}
