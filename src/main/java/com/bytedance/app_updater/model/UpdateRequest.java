/*
 * Chainable holder of an update check request: each setter returns this, so a request can be built
 * in one expression.
 */
package com.bytedance.app_updater.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The update check request: url, method (GET unless set) and the query or form parameters.
 */
public class UpdateRequest {
    private String url;
    private String method = "GET";
    /**
     * Starts as an empty map, not null, but setParams replaces the map itself, so a null passed
     * there is kept.
     */
    private Map<String, String> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public UpdateRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public UpdateRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public UpdateRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
