/*
 * Base for a getNetCommonParams handler that answers through the async callbacks.
 * NetCommonParamsBuilder assembles the answer object: a private constructor, a create factory, one
 * setter that writes the "params" key, and build.
 */
package com.bytedance.bdp.cpapi.impl.common.api.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

/**
 * Base of getNetCommonParams: takes no params; the answer carries the host's common network
 * params under "params".
 */
public abstract class NetCommonParamsSyncHandler extends AbsAsyncApiHandler {

    public NetCommonParamsSyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public static final class NetCommonParamsBuilder {
        private final SandboxJsonObject result = new SandboxJsonObject();

        private NetCommonParamsBuilder() {
        }

        public static NetCommonParamsBuilder create() {
            return new NetCommonParamsBuilder();
        }

        public NetCommonParamsBuilder setParams(org.json.JSONObject params) {
            // The given object is stored as the value of "params"; no copy is made here.
            result.put("params", params);
            return this;
        }

        public SandboxJsonObject build() {
            // Returns the same object on every call, so later setParams calls change results that
            // were already built.
            return result;
        }
    }
}
