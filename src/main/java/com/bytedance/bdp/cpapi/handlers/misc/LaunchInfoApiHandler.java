/*
 * Provides a synchronous handler base and LaunchInfoBuilder. The builder gathers launch details
 * (path, query, scene, sub-scene, share ticket, group id, referrer info and a sticky flag) into
 * one SandboxJsonObject that getJson returns.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsSyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

import org.json.JSONObject;

public abstract class LaunchInfoApiHandler extends AbsSyncApiHandler {
    public LaunchInfoApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    public final static class LaunchInfoBuilder {
        private final SandboxJsonObject json;

        private LaunchInfoBuilder() { json = new SandboxJsonObject(); }

        public static LaunchInfoBuilder create() { return new LaunchInfoBuilder(); }

        /**
         * Returns the builder's own object rather than a snapshot, so setters called afterwards
         * still show up in it.
         */
        public SandboxJsonObject getJson() { return json; }

        public LaunchInfoBuilder setPath(String path) {
            json.put("path", path);
            return this;
        }

        public LaunchInfoBuilder setQuery(String query) {
            json.put("query", query);
            return this;
        }

        public LaunchInfoBuilder setScene(String scene) {
            json.put("scene", scene);
            return this;
        }

        public LaunchInfoBuilder setSubScene(String subScene) {
            json.put("subScene", subScene);
            return this;
        }

        public LaunchInfoBuilder setShareTicket(String shareTicket) {
            json.put("shareTicket", shareTicket);
            return this;
        }

        /**
         * This key is written in snake case as "group_id", unlike every other key in this builder.
         */
        public LaunchInfoBuilder setGroupId(String groupId) {
            json.put("group_id", groupId);
            return this;
        }

        public LaunchInfoBuilder setRefererInfo(JSONObject refererInfo) {
            json.put("refererInfo", refererInfo);
            return this;
        }

        /**
         * The key is "isSticky", not "sticky" as the setter name suggests.
         */
        public LaunchInfoBuilder setSticky(Boolean isSticky) {
            json.put("isSticky", isSticky);
            return this;
        }
    }
}
