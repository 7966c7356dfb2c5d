/*
 * Declares an asynchronous handler base with nothing added to its parent, plus a builder that puts
 * a network type string into a SandboxJsonObject. Use create(), then setNetworkType, then
 * getParams.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

public abstract class NetworkTypeAsyncHandler extends AbsAsyncApiHandler {

    public NetworkTypeAsyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public static final class NetworkTypeBuilder {

        private final SandboxJsonObject params;

        private NetworkTypeBuilder() {
            params = new SandboxJsonObject();
        }

        public static NetworkTypeBuilder create() {
            return new NetworkTypeBuilder();
        }

        /**
         * Returns the builder's own object, not a copy, so setter calls made afterwards still show
         * in it.
         */
        public SandboxJsonObject getParams() {
            return params;
        }

        public NetworkTypeBuilder setNetworkType(String networkType) {
            params.put("networkType", networkType);
            return this;
        }

    }
}
