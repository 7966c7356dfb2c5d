// Stand-in for the downloader SDK's task record (socialbase downloader): what the task was given and how far it got.
package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.AsyncHandleStatus;
import com.ss.android.socialbase.downloader.constants.ByteInvalidRetryStatus;
import com.ss.android.socialbase.downloader.constants.RetryDelayStatus;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {
    int id;
    String name;
    String url;
    String savePath;
    List<String> backUpUrls = new ArrayList<>();
    int curBackUpUrlIndex = -1;
    int retryCount;
    int curRetryTime;
    boolean needRetryDelay;
    boolean needHttpsToHttpRetry;
    long downloadTime;
    volatile long curBytes;
    volatile long totalBytes;
    RetryDelayStatus retryDelayStatus = RetryDelayStatus.DELAY_RETRY_NONE;
    String headConnectionException;

    public void setId(int id) { this.id = id; }
    public void setBytes(long cur, long total) { curBytes = cur; totalBytes = total; }
    public void setCurRetryTime(int time) { curRetryTime = time; }
    public void setCurBackUpUrlIndex(int index) { curBackUpUrlIndex = index; }
    public void setDownloadTime(long time) { downloadTime = time; }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getSavePath() { return savePath; }
    public String getTargetFilePath() { return new File(savePath, name).getAbsolutePath(); }
    public long getDownloadTime() { return downloadTime; }
    public long getCurBytes() { return curBytes; }
    public long getTotalBytes() { return totalBytes; }
    public String getNetworkQuality() { return "UNKNOWN"; }
    public boolean isOnlyWifi() { return false; }
    public boolean isNeedHttpsToHttpRetry() { return needHttpsToHttpRetry; }
    public boolean isHttpsToHttpRetryUsed() { return false; }
    public String getMd5() { return null; }
    public int getChunkCount() { return 1; }
    public boolean isForce() { return false; }
    public int getRetryCount() { return retryCount; }
    public int getCurRetryTime() { return curRetryTime; }
    public boolean isNeedRetryDelay() { return needRetryDelay; }
    public boolean isNeedReuseFirstConnection() { return false; }
    public boolean isNeedDefaultHttpServiceBackUp() { return false; }
    public RetryDelayStatus getRetryDelayStatus() { return retryDelayStatus; }
    public boolean isBackUpUrlUsed() { return curBackUpUrlIndex >= 0; }
    public ByteInvalidRetryStatus getByteInvalidRetryStatus() { return ByteInvalidRetryStatus.BYTE_INVALID_RETRY_STATUS_NONE; }
    public AsyncHandleStatus getAsyncHandleStatus() { return AsyncHandleStatus.ASYNC_HANDLE_NONE; }
    public boolean isNeedIndependentProcess() { return false; }
    public String getHeadConnectionException() { return headConnectionException; }
    public List<String> getBackUpUrls() { return backUpUrls; }
    public int getCurBackUpUrlIndex() { return curBackUpUrlIndex; }
    public List<String> getForbiddenBackupUrls() { return null; }

    /** The backup url in use, or the first one while the main url is still tried. */
    public String getBackUpUrl() {
        if (backUpUrls.isEmpty()) return null;
        return backUpUrls.get(Math.max(curBackUpUrlIndex, 0));
    }
}
