package com.bytedance.bdp.appbase.base.event;

import com.bytedance.bdp.bdpbase.ipc.IpcInterface;

/**
 * Event reports that other processes hand to the main process over BdpIPC (CallHostEventImpl
 * serves it there); params travel as JSON text.
 */
public interface ICallHostEvent extends IpcInterface {
    void sendEventV1(String category, String tag, String label, long value, long extValue, String paramsJson);

    void sendEventV3(String event, String paramsJson);
}
