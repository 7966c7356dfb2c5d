package com.bytedance.bdp.appbase.base.event;

import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo;
import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The params every platform event of an app starts with: its id and name, whether it is a mini
 * app or game (tech type 2), where it was launched from and its scene.
 */
public final class BdpAppEventHelper {
    private BdpAppEventHelper() {
    }

    public static JSONObject getCommonParamsJSON(AppInfo appInfo) {
        return appInfo == null ? new JSONObject() : getCommonParamsJSON(appInfo.getSchemeInfo(), appInfo.getMetaInfo());
    }

    public static JSONObject getCommonParamsJSON(SchemaInfo schema, MetaInfo meta) {
        JSONObject params = new JSONObject();
        try {
            String appId = schema != null ? schema.getAppId() : meta != null ? meta.appId : null;
            int techType = meta != null ? meta.type : schema != null ? schema.getTechType() : 0;
            params.put("mp_id", appId);
            params.put("mp_name", meta != null ? meta.appName : null);
            params.put("_param_for_special", techType == 2 ? "micro_game" : BdpAppEventConstant.MICRO_APP);
            if (schema != null) {
                params.put("launch_from", schema.getLaunchFrom());
                params.put("scene", schema.getScene());
            }
        } catch (JSONException e) {
            BdpLogger.printStacktrace(e);
        }
        return params;
    }
}
