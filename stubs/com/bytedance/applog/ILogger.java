// Stand-in for the app-log SDK's logger interface (the SDK's own log lines go to it).
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
