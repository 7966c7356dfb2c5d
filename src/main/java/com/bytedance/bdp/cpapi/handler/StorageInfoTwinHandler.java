/*
 * Declares a storage-info handler base and a builder that reports the current size, the size limit
 * and the list of keys in one SandboxJsonObject. Build it with create(), call the setters, then
 * read getParams.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

import org.json.JSONArray;

public abstract class StorageInfoTwinHandler extends AbsTwinApiHandler {

    public StorageInfoTwinHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public static final class StorageInfoBuilder {

        private final SandboxJsonObject params;

        private StorageInfoBuilder() {
            params = new SandboxJsonObject();
        }

        public static StorageInfoBuilder create() {
            return new StorageInfoBuilder();
        }

        /**
         * Returns the builder's own object, so setters called afterwards still change what the
         * caller holds.
         */
        public SandboxJsonObject getParams() {
            return params;
        }

        /**
         * Sizes are boxed Longs stored as given; nothing here ties currentSize to limitSize.
         */
        public StorageInfoBuilder setCurrentSize(Long currentSize) {
            params.put("currentSize", currentSize);
            return this;
        }

        public StorageInfoBuilder setLimitSize(Long limitSize) {
            params.put("limitSize", limitSize);
            return this;
        }

        public StorageInfoBuilder setKeys(JSONArray keys) {
            params.put("keys", keys);
            return this;
        }

    }
}
