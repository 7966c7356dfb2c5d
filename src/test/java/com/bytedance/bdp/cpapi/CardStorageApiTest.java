/*
 * Runs the storage handlers directly on a CardTestRuntime that maps StorageService to
 * MemoryStorageService, so every set, get and remove reads and writes one in-memory map. call
 * builds a sync invocation, asserts that the handler took it, and returns the answer JSON. The
 * first test chains set, get, remove and get on the key score to check that each step sees the
 * previous one. The second test checks the parameter error for a missing key.
 */
package com.bytedance.bdp.cpapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.BdpCpApiInvokeParam;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService;
import com.bytedance.bdp.cpapi.lynx.storage.GetStorageHandler;
import com.bytedance.bdp.cpapi.lynx.storage.RemoveStorageHandler;
import com.bytedance.bdp.cpapi.lynx.storage.SetStorageHandler;
import com.bytedance.bdp.cpapi.storage.info.ApiInfoEntities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A card keeps a value with setStorageSync, reads it back with getStorageSync and removes it. */
@RunWith(RobolectricTestRunner.class)
public class CardStorageApiTest {

    /** The card's storage, kept in memory. */
    public static class MemoryStorageService extends StorageService {
        /**
         * Each key maps to {value, dataType}; getValue reads index 0 and getDataType reads index
         * 1.
         */
        final Map<String, String[]> values = new HashMap<>();

        public MemoryStorageService(BdpAppContext context) {
            super(context);
        }

        @Override public String getValue(String key) { String[] v = values.get(key); return v == null ? null : v[0]; }
        @Override public boolean setValue(String key, String value, String dataType) { values.put(key, new String[]{value, dataType}); return true; }
        /**
         * True only when the key was present.
         */
        @Override public boolean removeStorage(String key) { return values.remove(key) != null; }
        @Override public JSONArray getStorageInfo() { return new JSONArray(values.keySet()); }
        /**
         * The reported size is the number of keys, not bytes.
         */
        @Override public long getStorageSize() { return values.size(); }
        @Override public boolean clearStorage() { values.clear(); return true; }
        @Override public String getDataType(String key) { String[] v = values.get(key); return v == null ? null : v[1]; }
        /**
         * A fixed limit of 10 * 1024 = 10240.
         */
        @Override public long getLimitSize() { return 10 * 1024; }
        @Override public void onDestroy() { }
    }

    private final CardTestRuntime runtime = new CardTestRuntime(StorageService.class, MemoryStorageService.class);

    /**
     * Every handler here is expected to answer synchronously, so the sync callback data is read
     * directly after asserting the call was handled.
     */
    private JSONObject call(AbsApiHandler handler, String api, SandboxJsonObject params) {
        ApiInvokeInfo info = ApiInvokeInfo.Builder.create(runtime, api, new BdpCpApiInvokeParam(params)).build();
        ApiInvokeResult result = handler.handleApiInvoke(info);
        assertTrue(result.isHandle());
        return result.getSyncApiCallbackData().getCallbackDataJson().toJson();
    }

    @Test
    public void setThenGetThenRemove() throws Exception {
        // data is the string "42" tagged with dataType Number; the later get is expected to return
        // both unchanged.
        JSONObject set = call(new SetStorageHandler(runtime, ApiInfoEntities.setStorageSyncApi), "setStorageSync",
                new SandboxJsonObject().put("key", "score").put("data", "42").put("dataType", "Number"));
        assertEquals("setStorageSync:ok", set.getString("errMsg"));

        JSONObject got = call(new GetStorageHandler(runtime, ApiInfoEntities.getStorageSyncApi), "getStorageSync",
                new SandboxJsonObject().put("key", "score"));
        assertEquals("getStorageSync:ok", got.getString("errMsg"));
        assertEquals("42", got.getString("data"));
        assertEquals("Number", got.getString("dataType"));

        JSONObject removed = call(new RemoveStorageHandler(runtime, ApiInfoEntities.removeStorageSyncApi), "removeStorageSync",
                new SandboxJsonObject().put("key", "score"));
        assertEquals("removeStorageSync:ok", removed.getString("errMsg"));

        // After the remove, getValue returns null for score, and the handler answers with a fail.
        JSONObject missing = call(new GetStorageHandler(runtime, ApiInfoEntities.getStorageSyncApi), "getStorageSync",
                new SandboxJsonObject().put("key", "score"));
        assertTrue(missing.getString("errMsg").startsWith("getStorageSync:fail"));
    }

    @Test
    public void aMissingKeyIsAParamError() throws Exception {
        // Empty params, so key is absent.
        JSONObject answer = call(new GetStorageHandler(runtime, ApiInfoEntities.getStorageSyncApi), "getStorageSync",
                new SandboxJsonObject());
        assertEquals("getStorageSync:fail param:key is required", answer.getString("errMsg"));
    }
}
