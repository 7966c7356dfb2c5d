/*
 * Turns the app's meta "domains" JSON into a map from domain type to its list of domains, which
 * PermissionServiceImpl reads to judge urls. Each call parses again and builds a new map; nothing
 * is cached between calls.
 */
package com.bytedance.bdp.appbase.service.domains;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.service.protocol.domains.DomainService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The domains an app configured, read from its meta data's "domains" JSON (domain type -> list of
 * domains). No meta data or unreadable JSON gives an empty map.
 */
public class DomainServiceImpl extends DomainService {

    public DomainServiceImpl(BdpAppContext appContext) {
        super(appContext);
    }

    @Override
    public Map<String, List<String>> getDomainMap() {
        Map<String, List<String>> result = new HashMap<>();
        MetaInfo metaInfo = getAppContext().getAppInfo().getMetaInfo();
        if (metaInfo == null || TextUtils.isEmpty(metaInfo.domains)) {
            return result;
        }
        try {
            // A string that is not a JSON object throws here, and the catch below returns the map
            // still empty.
            JSONObject json = new JSONObject(metaInfo.domains);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                // A type whose value is not an array still gets an entry, with an empty list; for
                // example {"request":"a.com"} maps "request" to [].
                JSONArray array = json.optJSONArray(type);
                List<String> domains = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // optString keeps every element as text, so a number 5 in the array
                        // becomes the domain "5".
                        domains.add(array.optString(i));
                    }
                }
                result.put(type, domains);
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
