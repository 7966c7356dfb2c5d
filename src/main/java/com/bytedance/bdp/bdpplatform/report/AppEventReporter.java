package com.bytedance.bdp.bdpplatform.report;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one platform event about a schema (its app id and tech type come first), then sends it
 * through the host's BdpEventService on flush.
 */
public final class AppEventReporter {
    private final String eventName;
    private final JSONObject params = new JSONObject();

    private AppEventReporter(String eventName, SchemaInfo schemaInfo) {
        this.eventName = eventName;
        if (schemaInfo != null) {
            put("mp_id", schemaInfo.getAppId());
            put("_param_for_special", schemaInfo.getTechType() == 2 ? "micro_game" : "micro_app");
        }
    }

    public static AppEventReporter event(String eventName, SchemaInfo schemaInfo) {
        return new AppEventReporter(eventName, schemaInfo);
    }

    public AppEventReporter put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    /** Without an event service the event is dropped. */
    public void flush() {
        BdpEventService service = BdpManager.getInst().getService(BdpEventService.class);
        if (service != null) {
            service.sendEventV3(eventName, params);
        }
    }
}
