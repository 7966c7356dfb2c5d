/*
 * Singleton Scheduler that hands each submitted Runnable to BdpPool under the OWN task type and
 * wraps its run in a trace section. The single instance is created lazily through a holder class
 * the first time getInst is called.
 */
package com.bytedance.bdp.appbase.base.thread;

import com.bytedance.bdp.appbase.base.bdptask.BdpPool;
import com.bytedance.bdp.appbase.base.bdptask.BdpTask;
import com.bytedance.bdp.appbase.base.utils.TraceCompatUtil;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

/**
 * 启动任务调度器，任务投递到BdpPool的OWN类型线程池执行
 *
 * @deprecated 使用 {@link BdpPool}
 */
@Deprecated
@AnyProcess
public class LaunchThreadPool implements Scheduler {

    private static class InstanceHolder {
        /**
         * The JVM initializes this holder, and so creates the instance, only when getInst first
         * reads it, which gives a lazy, thread-safe singleton without locking.
         */
        private static LaunchThreadPool instance = new LaunchThreadPool();
    }

    @AnyProcess
    private LaunchThreadPool() {
    }

    @AnyProcess
    public static LaunchThreadPool getInst() {
        return InstanceHolder.instance;
    }

    @AnyProcess
    @Override
    public void execute(final Runnable runnable) {
        BdpPool.execute(BdpTask.TaskType.OWN, new Runnable() {
            @Override
            public void run() {
                TraceCompatUtil.INSTANCE.beginSection();
                // The finally block ends the trace section even when the task throws, so every
                // beginSection is matched by an endSection.
                try{
                    runnable.run();
                }finally {
                    TraceCompatUtil.INSTANCE.endSection();
                }
            }
        });
    }
}
