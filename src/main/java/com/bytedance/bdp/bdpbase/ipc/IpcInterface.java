package com.bytedance.bdp.bdpbase.ipc;

/**
 * Marks a service interface that other processes call through BdpIPC. An implementation is
 * registered with BdpIPCCenter in the process that serves it.
 */
public interface IpcInterface {
}
