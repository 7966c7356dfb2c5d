// Stand-in for the vendor's RPC client (com.bytedance.rpc): per-call extras an interceptor may add.
package com.bytedance.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RpcInvokeModifier {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> queries = new LinkedHashMap<>();

    public void addHeader(String name, String value) { headers.put(name, value); }

    public void addQuery(String name, String value) { queries.put(name, value); }

    public Map<String, String> getHeaders() { return headers; }

    public Map<String, String> getQueries() { return queries; }
}
