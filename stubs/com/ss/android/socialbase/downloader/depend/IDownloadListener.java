// Stand-in for the downloader SDK's task listener (socialbase downloader).
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onPrepare(DownloadInfo entity);

    void onStart(DownloadInfo entity);

    void onFirstStart(DownloadInfo entity);

    void onProgress(DownloadInfo entity);

    void onPause(DownloadInfo entity);

    void onCanceled(DownloadInfo entity);

    void onRetry(DownloadInfo entity, BaseException e);

    void onRetryDelay(DownloadInfo entity, BaseException e);

    void onFailed(DownloadInfo entity, BaseException e);

    void onFirstSuccess(DownloadInfo entity);

    void onSuccessed(DownloadInfo entity);
}
