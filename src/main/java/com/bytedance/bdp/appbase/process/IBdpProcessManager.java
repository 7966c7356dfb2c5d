package com.bytedance.bdp.appbase.process;

import android.content.Context;

/**
 * Manages the processes of one kind (host, mini app, SC): where an app launches, which process
 * holds an app, preloading, killing and the life listeners of its processes.
 */
public interface IBdpProcessManager {
    BdpLaunchInfo getProcessLaunchInfo(Context context, BdpLaunchConfig config);

    BdpProcessInfo getProcessInfoWithApp(String appid);

    BdpProcessInfo getProcessInfoWithTag(String processTag);

    void preloadEmptyProcess(Context context, int processType, int techType, String targetProcess);

    boolean killProcessWithApp(Context context, String appid);

    void killAllProcess(Context context);

    boolean checkProcessExistWithApp(Context context, String appid);

    boolean checkProcessExist(Context context, int processType);

    void registerProcessLifeListener(int processType, BdpProcessLifeListener listener);

    void unRegisterProcessLifeListener(int processType, BdpProcessLifeListener listener);
}
