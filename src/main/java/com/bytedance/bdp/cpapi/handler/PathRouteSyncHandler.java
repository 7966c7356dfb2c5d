/*
 * Declares a synchronous handler base and a builder that records a path and a query string in a
 * SandboxJsonObject. The builder is obtained through create() and read back with getParams.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

public abstract class PathRouteSyncHandler extends AbsSyncApiHandler {

    public PathRouteSyncHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public static final class PathBuilder {

        private final SandboxJsonObject params;

        private PathBuilder() {
            params = new SandboxJsonObject();
        }

        public static PathBuilder create() {
            return new PathBuilder();
        }

        /**
         * The returned object is the same one setPath and setQuery write into, so it reflects
         * every call made on this builder, including later ones.
         */
        public SandboxJsonObject getParams() {
            return params;
        }

        public PathBuilder setPath(String path) {
            params.put("path", path);
            return this;
        }

        public PathBuilder setQuery(String query) {
            params.put("query", query);
            return this;
        }

    }
}
