package com.ss.android.common.applog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The impressions the app-log session batches carried: the new-version ones (key "item_impression")
 * and the old-version ones (key "impression") of a batch are added to their lists.
 */
public final class DBHelper {
    public static final List<JSONObject> sNewVersionAddedImpressions = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> sOldVersionAddedImpressions = new CopyOnWriteArrayList<>();

    private DBHelper() {
    }

    public static void handleImpression(JSONObject events, List<JSONObject> newVersion, List<JSONObject> oldVersion) {
        if (events == null) {
            return;
        }
        addAll(events.optJSONArray("item_impression"), newVersion);
        addAll(events.optJSONArray("impression"), oldVersion);
    }

    private static void addAll(JSONArray array, List<JSONObject> to) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                to.add(item);
            }
        }
    }
}
