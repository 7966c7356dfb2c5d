// Stand-in for the downloader SDK's retry delay callback (socialbase downloader).
package com.ss.android.socialbase.downloader.downloader;

public interface IRetryDelayTimeCalculator {
    long calculateRetryDelayTime(int retryIndex, int retryTotal);
}
