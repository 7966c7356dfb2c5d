// Stand-in for the downloader SDK's task builder (socialbase downloader): collects what download() hands to Downloader.
package com.ss.android.socialbase.downloader.model;

import android.content.Context;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private final Context context;
    public final DownloadInfo info = new DownloadInfo();
    public IRetryDelayTimeCalculator retryDelayTimeCalculator;
    public EnqueueType enqueueType = EnqueueType.ENQUEUE_NONE;
    public IDownloadListener mainThreadListener;
    public final List<IDownloadListener> subThreadListeners = new ArrayList<>();
    public final List<HttpHeader> extraHeaders = new ArrayList<>();
    public String md5;
    public boolean force;
    public int backUpUrlRetryCount;

    public DownloadTask(Context context) {
        this.context = context;
    }

    public DownloadTask url(String url) { info.url = url; return this; }
    public DownloadTask backUpUrls(List<String> urls) { info.backUpUrls.clear(); if (urls != null) info.backUpUrls.addAll(urls); return this; }
    public DownloadTask retryCount(int count) { info.retryCount = count; return this; }
    public DownloadTask needRetryDelay(boolean need) { info.needRetryDelay = need; return this; }
    public DownloadTask retryDelayTimeCalculator(IRetryDelayTimeCalculator calculator) { retryDelayTimeCalculator = calculator; return this; }
    public DownloadTask savePath(String path) { info.savePath = path; return this; }
    public DownloadTask name(String name) { info.name = name; return this; }
    public DownloadTask needHttpsToHttpRetry(boolean need) { info.needHttpsToHttpRetry = need; return this; }
    public DownloadTask enqueueType(EnqueueType type) { enqueueType = type; return this; }
    public DownloadTask mainThreadListener(IDownloadListener listener) { mainThreadListener = listener; return this; }

    public DownloadTask md5(String md5) { this.md5 = md5; return this; }
    public DownloadTask force(boolean force) { this.force = force; return this; }
    public DownloadTask backUpUrlRetryCount(int count) { backUpUrlRetryCount = count; return this; }
    public DownloadTask extraHeaders(List<HttpHeader> headers) { extraHeaders.clear(); if (headers != null) extraHeaders.addAll(headers); return this; }

    /** Adds a listener of the given kind; every kind is told on the main thread here. */
    public DownloadTask addDownloadListener(int hashCode, IDownloadListener listener, ListenerType type, boolean autoSet) {
        if (type == ListenerType.MAIN) mainThreadListener = listener;
        else if (listener != null) subThreadListeners.add(listener);
        return this;
    }

    /** Queues the task and returns its id. */
    public int download() {
        return Downloader.getInstance(context).enqueue(this);
    }
}
