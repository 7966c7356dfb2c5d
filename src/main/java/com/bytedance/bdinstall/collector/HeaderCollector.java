/*
 * Base for collectors that each write fields into a shared header JSONObject through collect,
 * whose boolean result reports success. The required, optional and done flags are set at
 * construction, with done defaulting to false, and afterCollect is an empty hook.
 */
package com.bytedance.bdinstall.collector;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeaderCollector {
    boolean isRequired;
    boolean isOptional;
    boolean isCollected;
    boolean isDone;

    HeaderCollector(boolean isRequired, boolean isOptional) {
        this.isRequired = isRequired;
        this.isOptional = isOptional;
        this.isDone = false;
    }

    HeaderCollector(boolean isRequired, boolean isOptional, boolean isDone) {
        this.isRequired = isRequired;
        this.isOptional = isOptional;
        this.isDone = isDone;
    }

    protected abstract boolean collect(JSONObject ret) throws JSONException, SecurityException;

    public void afterCollect(JSONObject jsonObject) {
    }
}
