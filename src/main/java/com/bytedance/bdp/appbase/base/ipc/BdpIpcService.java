/*
 * Service contract for the shared main IPC client, for registering binders and interface lists,
 * and for creating new IPC builders and binders; BdpIpcServiceImpl is its shown implementation.
 */
package com.bytedance.bdp.appbase.base.ipc;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.ipc.BdpIPC;
import com.bytedance.bdp.bdpbase.ipc.BdpIPCBinder;
import com.bytedance.bdp.bdpbase.ipc.IpcInterface;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.List;

@BdpService
public interface BdpIpcService extends IBdpService {
    /**
     * Returns the lazily built shared client; in BdpIpcServiceImpl repeated calls return the same
     * instance.
     */
    BdpIPC getMainBdpIPC();

    void unRegisterToBinder(BdpIPCBinder binder);

    void registerToBinder(BdpIPCBinder binder);

    void registerToHolder(List<IpcInterface> monitorList);

    BdpIPC.Builder getBdpIpcBuilder(Context context);

    BdpIPCBinder newBinder();
}
