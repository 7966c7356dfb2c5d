package com.bytedance.bdp.bdpbase.ipc.extention;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.bdp.bdpbase.ipc.BdpIPCBinder;

/**
 * The main process's IPC service: other processes bind to it and call the services registered
 * with BdpIPCCenter through its binder.
 */
public class MainDefaultIpcService extends Service {
    private BdpIPCBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = BdpIPCBinder.Factory.newBinder();
        BdpIPCCenter.getInst().registerToBinder(binder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        BdpIPCCenter.getInst().unRegisterToBinder(binder);
        super.onDestroy();
    }
}
