/*
 * Lazily builds one shared BdpIPC client aimed at MainDefaultIpcService in the app's own package.
 * Adapted calls run on a work thread, dispatched requests on an IO thread, and every call's
 * response passes through a CacheInterceptor. A bind callback, attached right after the build,
 * allows binding only while the package's main process exists, reports remote-call errors raised
 * off the main thread, and rebinds when the binder dies. The registration methods forward to the
 * BdpIPCCenter singleton, while the builder and binder methods return new objects on each call.
 */
package com.bytedance.bdp.appbase.base.ipc;

import android.content.Context;

import com.bytedance.bdp.appbase.BdpBaseApp;
import com.bytedance.bdp.appbase.base.bdptask.BdpPool;
import com.bytedance.bdp.appbase.base.monitor.BdpExceptionMonitor;
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.ipc.BdpIPC;
import com.bytedance.bdp.bdpbase.ipc.BdpIPCBinder;
import com.bytedance.bdp.bdpbase.ipc.IDispatcher;
import com.bytedance.bdp.bdpbase.ipc.IpcInterface;
import com.bytedance.bdp.bdpbase.ipc.adapter.OriginalCallAdapterFactory;
import com.bytedance.bdp.bdpbase.ipc.extention.BdpIPCCenter;
import com.bytedance.bdp.bdpbase.ipc.extention.MainDefaultIpcService;
import com.bytedance.bdp.bdpbase.util.ProcessUtil;
import com.tt.miniapphost.MiniAppLogger;

import java.util.List;
import java.util.concurrent.Executor;

@BdpServiceImpl(services = BdpIpcService.class, priority = -10)
public class BdpIpcServiceImpl implements BdpIpcService {
    /**
     * Null until the first getMainBdpIPC call and never reset afterwards; it is read and written
     * only under that method's lock.
     */
    private BdpIPC bdpIpc;
    /**
     * The bind callback passes the package name as the process name, which is the name of an
     * Android app's default main process.
     */
    public static boolean isProcessExist(Context content, String processName) {
        return ProcessUtil.checkProcessExist(content, processName);
    }


    @Override
    public synchronized BdpIPC getMainBdpIPC() {
        if (this.bdpIpc == null) {
            final Context context = BdpBaseApp.getApplication().getApplicationContext();
            this.bdpIpc = new BdpIPC.Builder(context)
                    .addCallAdapterFactory(OriginalCallAdapterFactory.create(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            BdpThreadUtil.runOnWorkThread(command);
                        }
                    }))
                    .packageName(context.getPackageName())
                    .className(MainDefaultIpcService.class.getName())
                    .addInterceptor(new CacheInterceptor())
                    .dispatcher(new IDispatcher() {
                        @Override
                        public void enqueue(Runnable runnable) {
                            BdpThreadUtil.runOnWorkIO(runnable);
                        }
                    })
                    .build();
            // The callback is attached once, right after the build, so it governs every later bind
            // on this client.
            this.bdpIpc.setBindCallback(new BdpIPC.BindCallback() {
                @Override
                public boolean isBindEnable() {
                    Context context = BdpBaseApp.getApplication().getApplicationContext();
                    // Binding is allowed only while a process named after the package is running.
                    return isProcessExist(context, context.getPackageName());
                }

                @Override
                public void onRemoteCallException(boolean isMainThread, Exception e, String packageName, String methodName) {
                    // Exceptions raised on the main thread are not reported; only calls made on
                    // other threads reach the exception monitor.
                    if (!isMainThread) {
                        BdpExceptionMonitor.reportIPCCustomException(null, null, "BdpIpcServiceImpl_onRemoteCallException", packageName, methodName, e, null, null);
                    }
                }

                @Override
                public void onBind(boolean success) {
                    // A successful bind queues another bind() call on BdpPool rather than running
                    // it inside this callback; a failed bind does nothing here.
                    if (success) {
                        BdpPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                bdpIpc.bind();
                            }
                        });
                    }
                }

                @Override
                public void onUnBind() {
                    MiniAppLogger.debug("BdpIPC", "onUnBind");
                }

                @Override
                public void binderDied() {
                    // The client rebinds only if the main process still exists; otherwise the loss
                    // is only logged as an error.
                    if (isBindEnable()) {
                        MiniAppLogger.warn("BdpIPC", "binderDied rebind");
                        bdpIpc.bind();
                    } else {
                        MiniAppLogger.error("BdpIPC", "binderDied host died");
                    }
                }
            });
        }
        return this.bdpIpc;
    }




    @Override
    public void registerToHolder(List<IpcInterface> monitorList) {
        // This method and the two binder methods below hold no state of their own and rely
        // entirely on the BdpIPCCenter singleton.
        BdpIPCCenter.getInst().registerToHolder(monitorList);
    }

    @Override
    public void unRegisterToBinder(BdpIPCBinder binder) {
        BdpIPCCenter.getInst().unRegisterToBinder(binder);
    }

    @Override
    public void registerToBinder(BdpIPCBinder binder) {
        BdpIPCCenter.getInst().registerToBinder(binder);
    }

    @Override
    public BdpIPC.Builder getBdpIpcBuilder(Context context) {
        // The returned builder is bare: it has none of the adapters, interceptor, dispatcher or
        // callback of the main client.
        return new BdpIPC.Builder(context);
    }

    @Override
    public BdpIPCBinder newBinder() {
        return BdpIPCBinder.Factory.newBinder();
    }
}
