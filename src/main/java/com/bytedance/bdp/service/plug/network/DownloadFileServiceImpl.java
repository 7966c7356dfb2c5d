/*
 * Implements file downloads on the Downloader library. downloadFile turns a DownloadTask2 into a
 * Downloader task and attaches an IDownloadListener that forwards each library callback to the
 * caller's DownloadListener. It then starts the task and returns the library's download id, and
 * cancelDownload later cancels by that same id. Both methods use the host Application from
 * BdpContextService as their context.
 */
package com.bytedance.bdp.service.plug.network;

import android.app.Application;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadFileService;
import com.bytedance.bdp.serviceapi.defaults.download.DownloadListener;
import com.bytedance.bdp.serviceapi.defaults.download.DownloadTask2;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@BdpServiceImpl(owner = "owner_b", title = "基于字节Downloader库", priority = -9, desc = "", services = BdpDownloadFileService.class)
public class DownloadFileServiceImpl implements BdpDownloadFileService {

    /**
     * Looked up on each call rather than cached, so it always reflects what BdpContextService
     * currently returns.
     */
    private Application getAppContext() {
        return BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
    }

    @Override
    public int downloadFile(final DownloadTask2 downloadTask, final DownloadListener listener) {
        // Every callback calls listener without a null check, so callers must supply one; the
        // final downloadTask is captured and handed back in each callback.
        IDownloadListener downloadListener = new IDownloadListener() {
            @Override
            public void onPrepare(DownloadInfo downloadInfo) {
                // Lifecycle steps without a dedicated DownloadListener method (prepare,
                // first_start, first_success, retry, retry_delay) are reported through onEvent
                // with a fixed name and the raw DownloadInfo.
                listener.onEvent("prepare",downloadTask,downloadInfo);
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                listener.onStart(downloadTask);
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                listener.onProgress(downloadTask, downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                listener.onPause(downloadTask);
            }

            @Override
            public void onSuccessed(DownloadInfo downloadInfo) {
                // The task's file name is overwritten with the full target file path before
                // onSuccess, so the listener sees where the file was written.
                downloadTask.setFileName(downloadInfo.getTargetFilePath());
                listener.onSuccess(downloadTask);
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                // The library's error message becomes the error text, and the exception itself is
                // passed along.
                listener.onError(downloadTask,e.getErrorMessage(),e);
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                listener.onCancel(downloadTask);
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) {
                listener.onEvent("first_start",downloadTask,downloadInfo);
            }

            @Override
            public void onFirstSuccess(DownloadInfo downloadInfo) {
                listener.onEvent("first_success",downloadTask,downloadInfo);
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, BaseException e) {
                // The retry exception is not forwarded; only the event name and the DownloadInfo
                // reach the listener.
                listener.onEvent("retry",downloadTask,downloadInfo);
            }

            @Override
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException e) {
                listener.onEvent("retry_delay",downloadTask,downloadInfo);
            }
        };
        DownloadTask task = Downloader.with(getAppContext()).url(downloadTask.getUrl()).md5(downloadTask.getSavePath()).savePath(downloadTask.getReferer()).name(downloadTask.getName()).force(downloadTask.isResumable());
        // When backup URLs are given they are handed to the library with a backup retry count of
        // 1.
        if (downloadTask.getBackupUrls() != null) {
            task.backUpUrls(downloadTask.getBackupUrls());
            task.backUpUrlRetryCount(1);
        }
        if (downloadTask.getHeaders() != null) {
            List<HttpHeader> headers = new ArrayList<>();
            for (Map.Entry<String,String> item :downloadTask.getHeaders().entrySet()){
                String key = item.getKey();
                String value = item.getValue();
                // Headers with a null name are dropped and a null value is sent as an empty
                // string, so {"Range": null} becomes Range with value "".
                if (key != null) {
                    headers.add(new HttpHeader(key, value == null ? "" : value));
                }
                task.extraHeaders(headers);
            }
        }

        // The listener's own hashCode serves as its registration key, and it is added as a SUB
        // listener.
        task.addDownloadListener(downloadListener.hashCode(), downloadListener, ListenerType.SUB, true);
        int downloadId = task.download();
        downloadTask.setPriority(downloadId);
        // This id is the value cancelDownload expects as its argument.
        return downloadId;
    }

    @Override
    public void cancelDownload(int pri) {
        // Uses a fresh Downloader.getInstance lookup on the same host Application used when the
        // download started.
        Downloader.getInstance(getAppContext()).cancel(pri, true);
    }
}
