package com.ss.android.common.applog;

/** Gives the Aliyun OS cloud uuid, which replaces the app-log uuid when it is set. */
public interface IAliYunHandler {
    String getCloudUUID();
}
