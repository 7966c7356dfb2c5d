/*
 * Runs one remote fetch of the patch configuration on an ApiThread and reports through
 * RemoteFetchCallback, which MossManager implements. run posts a small JSON body through
 * FrankieConfig.request and passes the raw patch array to onRemoteConfig. handleRemoteData then
 * turns each entry not marked offline into a MossFetchInfo and hands the whole list to
 * onFetchInfosParsed.
 */
package com.bytedance.frankie;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frankie.moss.model.MossFetchInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程请求的 MossFetcher
 * 1. 拉取远程的网络请求
 * 2. 解析Json变成 FetchInfos
 */
class RemoteMossFetcher extends ApiThread {
    private RemoteFetchCallback callback;

    /**
     * 远程拉取任务构造
     *
     * @param callback 拉取结果回调
     */
    RemoteMossFetcher(RemoteFetchCallback callback) {
        super("RemoteMossFetcher", IRequest.Priority.NORMAL);
        this.callback = callback;
    }

    @Override
    public void run() {
        // At most two attempts are made. Any Throwable leads to the second attempt, a finished
        // request returns even if the response was empty, and a missing network ends the loop
        // without retrying.
        for (int i = 0; i < 2; i++) {
            try {
                if (!NetworkUtils.isNetworkAvailable(FrankieManager.getInstance().getApplication())) {
                    break;
                }

                JSONObject object = new JSONObject();
                object.put("patch", new JSONArray());
                // For a debuggable build, the body becomes {"patch":[],"debug":1}.
                object.put("debug", isDebuggable() ? 1 : 0);

                final String finalUrl = MossUrls.getFetchUrl();
                // Caps the response at 32*1024*1024 = 33,554,432 bytes and asks for GZIP; the call
                // goes through the host's own request implementation.
                String response = FrankieManager.getInstance().getConfig().request(32*1024*1024, finalUrl, object.toString().getBytes(),
                        NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                Logger.d("Frankie", "server response " + response);
                if (!StringUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject throws when "data" is missing, which counts as a failed
                    // attempt. A missing "patch" array gives null, so neither callback fires.
                    JSONArray patches = jsonObject.getJSONObject("data").optJSONArray("patch");
                    if (callback != null && patches != null) {
                        callback.onRemoteConfig(patches.toString());
                    }
                    handleRemoteData(patches);
                }

                // Done, no retry.
                return;
            } catch (Throwable t) {
                Log.e("Frankie", "get remote moss config failed: ", t);
            }
        }
    }
    private boolean isDebuggable() {
        try {
            ApplicationInfo info= FrankieManager.getInstance().getApplication().getApplicationInfo();
            // Any exception, such as a null application, yields false, and the body then carries
            // debug 0.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    private void handleRemoteData(JSONArray patches) {
        if (FrankieManager.getInstance().getApplication() == null || patches == null) {
            return;
        }

        List<MossFetchInfo> fetchInfos = new ArrayList<>();
        // An empty array skips the loop and reports an empty list, which makes MossManager clear
        // the existing patches.
        if (patches.length() > 0) {
            for (int i = 0; i < patches.length(); i++) {
                try {
                    JSONObject mossItem = patches.getJSONObject(i);
                    if (mossItem != null) {
                        // 判断是否下线
                        if (mossItem.optBoolean("offline")) {
                            // Offline entries are left out of the list, so MossManager treats them
                            // as removed and resets their classes.
                            continue;
                        }
                        String url = mossItem.optString("url");
                        String md5 = mossItem.optString("md5");
                        JSONArray backupUrls = mossItem.optJSONArray("backup_urls");
                        JSONArray encodeBackupUrls = new JSONArray();
                        // The primary url comes first, followed by the backups in order. For
                        // example, url "a" with backup_urls ["b"] gives ["a","b"], which is
                        // encoded as %5B%22a%22%2C%22b%22%5D.
                        encodeBackupUrls.put(url);
                        if (backupUrls != null && backupUrls.length() > 0) {
                            for (int j = 0; j < backupUrls.length(); j++) {
                                encodeBackupUrls.put(backupUrls.get(j));
                            }
                        }
                        String encodeUrl = URLEncoder.encode(encodeBackupUrls.toString(), "UTF-8");
                        boolean supportSubProcess = mossItem.optBoolean("support_sub_process");
                        MossFetchInfo fetchInfo =
                                new MossFetchInfo(FrankieManager.getInstance().getConfig().getUpdateVersionCode(), encodeUrl, md5, supportSubProcess);
                        fetchInfos.add(fetchInfo);
                    }
                } catch (Exception t) {
                    // A failure parsing one item drops only that item; the rest are still
                    // reported.
                    Log.e("Frankie", "parse handleRemoteData json failed.", t);
                }
            }
        }

        if (callback != null) {
            callback.onFetchInfosParsed(fetchInfos);
        }
    }

    interface RemoteFetchCallback {
        void onRemoteConfig(String data);
        void onFetchInfosParsed(List<MossFetchInfo> fetchInfos);
    }
}
