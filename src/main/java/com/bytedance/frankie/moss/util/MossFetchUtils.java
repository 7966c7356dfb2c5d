package com.bytedance.frankie.moss.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.frankie.moss.model.MossFetchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the fetched patch list between starts (one preferences file; the main process's list, or
 * the one all processes share when patches apply in sub-processes) and filters it to the running
 * app version.
 */
public class MossFetchUtils {
    private static final String PREFS = "frankie_moss";
    private static volatile String versionCode;

    public static void setVersionCode(String code) {
        versionCode = code;
    }

    private static String key(boolean supportSubProcess) {
        return supportSubProcess ? "fetch_infos_all" : "fetch_infos_main";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept list for this app version; patches of other versions are dropped. */
    public static List<MossFetchInfo> getFetchInfos(Context context, String processName, boolean supportSubProcess) {
        List<MossFetchInfo> infos = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(key(supportSubProcess), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                infos.add(new MossFetchInfo(o.optString("version"), o.optString("url"), o.optString("md5"),
                        o.optBoolean("sub_process")));
            }
        } catch (Exception ignored) {
        }
        prepareFetchInfos(infos, supportSubProcess);
        return infos;
    }

    /** True when there is a patch to apply. */
    public static boolean shouldApply(List<MossFetchInfo> infos) {
        return infos != null && !infos.isEmpty();
    }

    /**
     * Drops patches of another app version, and, when the patches apply in every process, those
     * that do not support sub-processes.
     */
    public static void prepareFetchInfos(List<MossFetchInfo> infos, boolean supportSubProcess) {
        Iterator<MossFetchInfo> it = infos.iterator();
        while (it.hasNext()) {
            MossFetchInfo info = it.next();
            if (!TextUtils.equals(info.getUpdateVersionCode(), versionCode)
                    || (supportSubProcess && !info.isSupportSubProcess())) {
                it.remove();
            }
        }
    }

    public static void clearFetchInfos(Context context, boolean supportSubProcess) {
        prefs(context).edit().remove(key(supportSubProcess)).apply();
    }

    public static void saveFetchInfos(Context context, List<MossFetchInfo> infos, boolean supportSubProcess) {
        JSONArray array = new JSONArray();
        try {
            for (MossFetchInfo info : infos) {
                array.put(new JSONObject().put("version", info.getUpdateVersionCode()).put("url", info.getUrl())
                        .put("md5", info.getMd5()).put("sub_process", info.isSupportSubProcess()));
            }
        } catch (Exception ignored) {
        }
        prefs(context).edit().putString(key(supportSubProcess), array.toString()).apply();
    }
}
