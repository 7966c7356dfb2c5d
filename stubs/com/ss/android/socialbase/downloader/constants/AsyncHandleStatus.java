// Stand-in for the downloader SDK's asynchronous handler state (socialbase downloader).
package com.ss.android.socialbase.downloader.constants;

public enum AsyncHandleStatus {
    ASYNC_HANDLE_NONE, ASYNC_HANDLE_WAITING, ASYNC_HANDLE_RESTART, ASYNC_HANDLE_DOWNLOADING
}
