// Stand-in for the app-log SDK's (not served) log sink, set on its InitConfig.
package com.bytedance.applog;

public interface ApplogLogger {
    void log(String msg, Throwable throwable);
}
