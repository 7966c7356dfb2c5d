/*
 * Fills the header with values from a HeaderConfig, a detected advertising id and a shared uuid,
 * then merges the config's custom parameters into a nested "custom" object. The collector is
 * neither required nor optional, and collect returns true unless a put outside the guarded blocks
 * throws.
 */
package com.bytedance.bdinstall.collector;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.bdinstall.HeaderConfig;
import com.bytedance.bdinstall.JsonUtils2;
import com.bytedance.bdinstall.Logger2;
import com.bytedance.bdinstall.util.AdvertisingIdUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomParamsCollector extends HeaderCollector {

    private final Context appContext;
    private final HeaderConfig config;

    CustomParamsCollector(Context appContext, HeaderConfig config) {
        super(false, false);
        this.appContext = appContext;
        this.config = config;
    }

    @Override
    protected boolean collect(JSONObject json) throws JSONException {
        json.put("channel", config.getChannel());
        json.put("not_request_sender", 1);
        json.put("aid", config.getAid());
        String release_build = config.getReleaseBuild();
        // A null release build is sent as an empty string, so the key is still present.
        json.put("release_build", release_build == null ? "" : release_build);


        JsonUtils2.put(json, "user_agent", config.getUserAgent());


        JsonUtils2.put(json, "aliyun_uuid", AliyunUuidProvider.getInstance().getUuid());

        String abVersion = config.getAbVersion();
        JsonUtils2.put(json, "ab_version", abVersion);

        String google_aid = config.getGoogleAid();
        Pair<String, Boolean> pair = AdvertisingIdUtils.getAdvertisingId(appContext);
        // The configured id wins; the detected one is used only when the config value is empty and
        // detection gave a non-empty first value. Example: config "" with pair ("x", true) gives
        // google_aid "x" and gaid_limited 1.
        google_aid = TextUtils.isEmpty(google_aid) && pair != null && !TextUtils.isEmpty(pair.first) ? pair.first : google_aid;
        JsonUtils2.put(json, "google_aid", google_aid);
        // gaid_limited is written only when detection returned a pair.
        if (pair != null) {
            json.put("gaid_limited", pair.second ? 1 : 0);
        }

        String app_language = config.getAppLanguage();
        JsonUtils2.put(json, "app_language", TextUtils.isEmpty(app_language) ? config.getDefaultLanguage() : app_language);

        String app_region = config.getAppRegion();
        JsonUtils2.put(json, "app_region", TextUtils.isEmpty(app_region) ? config.getDefaultRegion() : app_region);

        JSONObject appTrack = config.getAppTrack();
        if (appTrack != null) {
            try {
                json.put("app_track", appTrack);
            } catch (Throwable e) {
                Logger2.error(e);
            }
        }

        JsonUtils2.put(json, "user_unique_id", config.getUserUniqueId(appContext));


        // A "custom" object already in json is extended rather than replaced; otherwise a new one
        // is made and attached at the end.
        JSONObject customObj = json.optJSONObject("custom");
        if (customObj == null) {
            customObj = new JSONObject();
        }
        // The config's package name only decides whether this entry is written; the value comes
        // from the config's context.
        if (!TextUtils.isEmpty(config.getPackageName())) {
            customObj.put("real_package_name", config.getContext().getPackageName());
        }
        try {
            Map<String, Object> customParams = config.getCustomParams();
            if (customParams != null && customParams.size() > 0) {
                Set<String> keys = customParams.keySet();
                // Custom params overwrite same-named keys, including real_package_name; if a put
                // throws, entries added before it stay.
                for (String key : keys) {
                    customObj.put(key, customParams.get(key));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        json.put("custom", customObj);
        return true;
    }

}
