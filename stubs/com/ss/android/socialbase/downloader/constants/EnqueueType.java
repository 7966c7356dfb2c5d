// Stand-in for the downloader SDK's queue position of a new task (socialbase downloader).
package com.ss.android.socialbase.downloader.constants;

public enum EnqueueType {
    ENQUEUE_NONE, ENQUEUE_HEAD, ENQUEUE_TAIL
}
