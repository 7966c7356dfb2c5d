// Stand-in for the APM SDK's callback that flushes the local log before an upload.
package com.bytedance.apm.listener;

public interface IALogActiveUploadObserver {
    void flushAlogDataToFile();
}
