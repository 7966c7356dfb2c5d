/*
 * Callbacks for a download's lifecycle, each given the DownloadTask2 it concerns; onProgress
 * carries the current and total sizes, and onEvent passes a named event with extra data.
 */
package com.bytedance.bdp.serviceapi.defaults.download;

public interface DownloadListener {
    void onStart(DownloadTask2 task);

    void onProgress(DownloadTask2 task, long currentSize, long totalSize);

    void onError(DownloadTask2 task, String errorMessage, Throwable e);

    void onEvent(String event, DownloadTask2 task, Object extJson);

    void onSuccess(DownloadTask2 task);

    void onCancel(DownloadTask2 task);

    void onPause(DownloadTask2 task);

    void onRetry(DownloadTask2 task);
}
