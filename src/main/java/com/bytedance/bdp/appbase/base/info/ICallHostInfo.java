package com.bytedance.bdp.appbase.base.info;

import com.bytedance.bdp.bdpbase.ipc.IpcInterface;

/**
 * The host's ids as the main process answers them to the other processes over BdpIPC
 * (CallHostInfoImpl serves it there).
 */
public interface ICallHostInfo extends IpcInterface {
    String getDeviceId();

    String getInstallId();
}
