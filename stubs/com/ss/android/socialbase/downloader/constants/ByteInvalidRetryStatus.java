// Stand-in for the downloader SDK's invalid-bytes retry state (socialbase downloader).
package com.ss.android.socialbase.downloader.constants;

public enum ByteInvalidRetryStatus {
    BYTE_INVALID_RETRY_STATUS_NONE, BYTE_INVALID_RETRY_STATUS_RESTART, BYTE_INVALID_RETRY_STATUS_DOWNLOADED
}
