package com.bytedance.bdp.bdpbase.ipc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of an IpcInterface method: the interface and method it names and its arguments as a
 * JSON array text. Void methods are one-way (no answer awaited); only calls with an answer may be
 * answered from the cache.
 */
public class Request {
    private final String interfaceName;
    private final String methodName;
    private final String params;
    private final boolean oneWay;
    private final boolean callback;

    public Request(String interfaceName, String methodName, String params, boolean oneWay, boolean callback) {
        this.interfaceName = interfaceName;
        this.methodName = methodName;
        this.params = params;
        this.oneWay = oneWay;
        this.callback = callback;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMethodName() {
        return methodName;
    }

    /** "interface#method", the name a cached answer is kept under. */
    public String getName() {
        return interfaceName + "#" + methodName;
    }

    public String getParams() {
        return params;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isCacheEnabled() {
        return !oneWay;
    }

    String toJson() {
        try {
            return new JSONObject().put("interface", interfaceName).put("method", methodName)
                    .put("params", params).put("oneWay", oneWay).put("callback", callback).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Request fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new Request(o.getString("interface"), o.getString("method"), o.optString("params", new JSONArray().toString()),
                o.optBoolean("oneWay"), o.optBoolean("callback"));
    }
}
