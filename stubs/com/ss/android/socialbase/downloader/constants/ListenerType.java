// Stand-in for the downloader SDK's listener kinds (socialbase downloader): on which thread a listener hears a task.
package com.ss.android.socialbase.downloader.constants;

public enum ListenerType {
    MAIN,
    SUB,
    NOTIFICATION
}
