/*
 * Builds analytics events, each a name plus a JSON parameter object, and delivers them. A Builder
 * seeds the parameters, usually with common fields from BdpAppEventHelper, and collects key-value
 * pairs. build() wraps them into an event, and that event's flush() sends it over an IPC proxy to
 * the main process, logs it and notifies the one IFeedback listener. The proxy and the listener
 * are static, so every event shares them.
 */
package com.bytedance.bdp.appbase.base.event;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.bdptask.BdpPool;
import com.bytedance.bdp.appbase.base.bdptask.BdpTask;
import com.bytedance.bdp.appbase.base.ipc.BdpIpcService;
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo;
import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BdpAppEvent {
    /**
     * Created on the first flush and reused by later flushes.
     */
    private static ICallHostEvent callHostEvent;
    /**
     * One listener for the whole process; registering a new one replaces the previous one.
     */
    private static IFeedback feedback;
    private String eventName;
    private JSONObject params;

    private BdpAppEvent() {
    }

    private BdpAppEvent(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Deprecated
    public static Builder builder(String eventName, AppInfo appInfo) {
        return new Builder(eventName, appInfo);
    }

    public static Builder builder(String eventName, SchemaInfo schemaInfo, MetaInfo metaInfo) {
        return new Builder(eventName, schemaInfo, metaInfo);
    }

    public void flush() {
        if (callHostEvent == null) {
            callHostEvent = BdpManager.getInst().getService(BdpIpcService.class).getMainBdpIPC().create(ICallHostEvent.class);
        }
        // The send is handed to BdpPool, so it may finish after flush returns.
        if (!TextUtils.isEmpty(eventName)) {
            // 通过跨进程调用在主进程上报事件
            BdpPool.runOnAsyncIfMain(BdpTask.TaskType.CPU, new Runnable() {
                @Override
                public void run() {
                    // params is serialized here, when the task runs, because the cross-process
                    // call takes JSON text.
                    callHostEvent.sendEventV3(eventName, params.toString());
                }
            });
            BdpLogger.i("Event", eventName, params.toString());
        }

        // Read once into a local so that an unregister on another thread between the check and the
        // call cannot cause a NullPointerException; the listener is called even when the name is
        // empty.
        IFeedback currentFeedback = feedback;
        if (currentFeedback != null) {
            currentFeedback.onLogEvent(eventName, params);
        }
    }

    public interface IFeedback {
        void onLogEvent(String label, JSONObject params);
    }

    public static void registerIFeedback(IFeedback iFeedback) {
        feedback = iFeedback;
    }

    public static void unregisterIFeedback() {
        feedback = null;
    }

    /**
     * build() passes the parameter object without copying it, so kv calls made after build() also
     * change the built event.
     */
    public static class Builder {
        private String eventName;
        private JSONObject params;

        /**
         * Starts with empty parameters, without the common fields the other constructors add.
         */
        public Builder(String eventName) {
            this.eventName = eventName;
            params = new JSONObject();
        }

        public Builder(String eventName, AppInfo appInfo) {
            this.eventName = eventName;
            params = BdpAppEventHelper.getCommonParamsJSON(appInfo);
        }

        public Builder(String eventName, SchemaInfo schema, MetaInfo meta) {
            this.eventName = eventName;
            params = BdpAppEventHelper.getCommonParamsJSON(schema, meta);
        }

        /**
         * Null keys and null values are skipped, and an existing key is overwritten. A
         * JSONException, such as for a NaN double, is logged and the pair is dropped, so chaining
         * continues.
         */
        public Builder kv(String key, Object value) {
            if (key != null && value != null) {
                try {
                    params.put(key, value);
                } catch (JSONException e) {
                    BdpLogger.printStacktrace(e);
                }
            }
            return this;
        }

        /**
         * Sends synchronously through the in-process BdpEventService instead of over IPC.
         */
        @Deprecated
        public void flush() {
            if (callHostEvent == null) {
                callHostEvent = BdpManager.getInst().getService(BdpIpcService.class).getMainBdpIPC().create(ICallHostEvent.class);
            }
            if (!TextUtils.isEmpty(eventName)) {
                getEventService().sendEventV3(eventName, params);
                BdpLogger.i("Event", eventName, params.toString());
            }

            IFeedback currentFeedback = feedback;
            if (currentFeedback != null) {
                currentFeedback.onLogEvent(eventName, params);
            }
        }

        /**
         * bdpHostProcessBridge must be non-null whenever the name is non-empty.
         */
        @Deprecated
        public void flush(IEventHostProcessBridge bdpHostProcessBridge) {
            if (!TextUtils.isEmpty(eventName)) {
                bdpHostProcessBridge.logEvent(eventName, params);
                BdpLogger.i("Event", eventName, params.toString());
            }

            IFeedback currentFeedback = feedback;
            if (currentFeedback != null) {
                currentFeedback.onLogEvent(eventName, params);
            }
        }

        private static BdpEventService getEventService() {
            return BdpManager.getInst().getService(BdpEventService.class);
        }

        /**
         * Copies top-level entries only and overwrites keys already present; entries copied before
         * a JSONException stay.
         */
        public Builder addKVJsonObject(JSONObject value) {
            if (value == null) {
                return this;
            }
            try {
                Iterator<String> keys = value.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, value.get(key));
                }
            } catch (JSONException e) {
                BdpLogger.printStacktrace(e);
            }

            return this;
        }

        public BdpAppEvent build() {
            return new BdpAppEvent(eventName, params);
        }
    }
}
