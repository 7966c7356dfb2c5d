// Stand-in for the crash SDK's uploader: keeps the ensure reports it would send, and the app's
// storage figures it would attach.
package com.bytedance.crash.upload;

import com.bytedance.crash.entity.CrashBody;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUploader {
    public static final List<CrashBody> uploaded = new CopyOnWriteArrayList<>();

    private CrashUploader() {}

    public static void uploadEnsure(CrashBody body) {
        uploaded.add(body);
    }

    /** Free and total bytes of the data directory. */
    public static JSONObject getStorageInfo() {
        JSONObject storage = new JSONObject();
        try {
            java.io.File dir = android.os.Environment.getDataDirectory();
            storage.put("inner_free", dir.getFreeSpace());
            storage.put("inner_total", dir.getTotalSpace());
        } catch (JSONException ignored) {
        }
        return storage;
    }
}
