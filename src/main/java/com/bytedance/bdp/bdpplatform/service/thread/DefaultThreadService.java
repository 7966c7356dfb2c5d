/*
 * Runs tasks for the platform: UI work is posted to the main looper, while CPU and IO work both go
 * to one shared ThreadPoolExecutor, so the two kinds compete for the same threads and either
 * remove method can withdraw a task queued by either execute method.
 */
package com.bytedance.bdp.bdpplatform.service.thread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@BdpServiceImpl(priority = -10, title = "线程池实现类", desc = "默认线程池实现类，这里不区分IO和CPU线程池，统一使用一个无界线程池。", owner = "owner.four", services = BdpThreadService.class)
public class DefaultThreadService implements BdpThreadService {
    /**
     * Static, so it is created once at class load and shared by all instances.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ThreadPoolExecutor threadPool;
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    private ExecutorService cachedExecutor;

    public DefaultThreadService() {
        super();

        // With an unbounded queue, tasks wait once both core threads are busy instead of starting
        // new threads, so the discard policy applies only to rejected tasks.
        threadPool = new ThreadPoolExecutor(2, 30, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy());

        cachedExecutor = Executors.newCachedThreadPool();
    }

    @Override
    public void runOnUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void executeCPU(Runnable runnable) {
        threadPool.execute(runnable);
    }

    @Override
    public void executeIO(Runnable runnable) {
        threadPool.execute(runnable);
    }

    /**
     * ThreadPoolExecutor.remove drops a task only while it waits in the queue; a running task
     * keeps running.
     */
    @Override
    public void removeCPU(Runnable runnable) {
        threadPool.remove(runnable);
    }

    @Override
    public void removeIO(Runnable runnable) {
        threadPool.remove(runnable);
    }

}
