package com.bytedance.bdp.bdpbase.ipc.extention;

import com.bytedance.bdp.bdpbase.ipc.BdpIPCBinder;
import com.bytedance.bdp.bdpbase.ipc.IpcInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IPC services this process offers: every implementation registered here is served by every
 * binder registered here, whichever came first.
 */
public class BdpIPCCenter {
    private static final BdpIPCCenter INSTANCE = new BdpIPCCenter();

    private final List<IpcInterface> holder = new CopyOnWriteArrayList<>();
    private final List<BdpIPCBinder> binders = new CopyOnWriteArrayList<>();

    public static BdpIPCCenter getInst() {
        return INSTANCE;
    }

    public void registerToHolder(List<IpcInterface> list) {
        if (list == null) return;
        for (IpcInterface object : list) {
            if (object == null || holder.contains(object)) continue;
            holder.add(object);
            for (BdpIPCBinder binder : binders) binder.registerObject(object);
        }
    }

    public void registerToBinder(BdpIPCBinder binder) {
        if (binder == null || binders.contains(binder)) return;
        binders.add(binder);
        for (IpcInterface object : holder) binder.registerObject(object);
    }

    public void unRegisterToBinder(BdpIPCBinder binder) {
        if (binder == null) return;
        binders.remove(binder);
        for (IpcInterface object : holder) binder.unRegisterObject(object);
    }
}
