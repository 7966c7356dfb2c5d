/*
 * Supplies a synchronous handler base and a builder for the app's base info. AppBaseInfoBuilder
 * collects identifiers, versions, platform, login state and host session into one
 * SandboxJsonObject. Unlike the sibling builders, it exposes the result only wrapped under a
 * "data" key, through toWrappedJson.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

public abstract class AppBaseInfoApiHandler extends AbsSyncApiHandler {
    public AppBaseInfoApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    public final static class AppBaseInfoBuilder {
        private final SandboxJsonObject json;

        private AppBaseInfoBuilder() { json = new SandboxJsonObject(); }

        public static AppBaseInfoBuilder create() { return new AppBaseInfoBuilder(); }

        // Returns the collected fields nested under a "data" key.
        public SandboxJsonObject toWrappedJson() {
            // A fresh wrapper is made on every call, so two calls give two separate outer objects
            // built from the same collected fields.
            SandboxJsonObject ret = new SandboxJsonObject();
            ret.put("data", json.toJson());
            return ret;
        }

        /**
         * Every setter writes a single key and returns this, so calls chain: for example,
         * create().setAid(a).setUid(u).toWrappedJson() yields a "data" entry holding "aid" and
         * "uid".
         */
        public AppBaseInfoBuilder setAid(String aid) {
            json.put("aid", aid);
            return this;
        }

        public AppBaseInfoBuilder setDid(String did) {
            json.put("did", did);
            return this;
        }

        public AppBaseInfoBuilder setUid(String uid) {
            json.put("uid", uid);
            return this;
        }

        public AppBaseInfoBuilder setChannel(String channel) {
            json.put("channel", channel);
            return this;
        }

        public AppBaseInfoBuilder setOsVersion(String osVersion) {
            json.put("osVersion", osVersion);
            return this;
        }

        public AppBaseInfoBuilder setVersion(String version) {
            json.put("version", version);
            return this;
        }

        public AppBaseInfoBuilder setUpdateVersion(String updateVersion) {
            json.put("updateVersion", updateVersion);
            return this;
        }

        public AppBaseInfoBuilder setDevicePlatform(String devicePlatform) {
            json.put("devicePlatform", devicePlatform);
            return this;
        }

        /**
         * The key written is "isLogin", not "login" as the setter name suggests.
         */
        public AppBaseInfoBuilder setLogin(Boolean isLogin) {
            json.put("isLogin", isLogin);
            return this;
        }

        /**
         * hostSession is stored under the key of the same name, beside the identifiers, inside the
         * wrapped "data" object.
         */
        public AppBaseInfoBuilder setHostSession(String hostSession) {
            json.put("hostSession", hostSession);
            return this;
        }
    }
}
