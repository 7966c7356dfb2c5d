package com.bytedance.bdp.serviceapi.defaults.thread;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * 小程序的线程池分为主线程和非主线程的执行器，非主线程中又分为CPU型线程池和IO型线程池。
 */
@BdpService(
        title = "非主线程的线程池执行器",
        owner = "dev.beta",
        desc = "这是由宿主实现的执行任务的线程池，线程池执行的Runnable任务不可以被拒绝。",
        category = "线程",
        since = "8.4.0"
)
public interface BdpThreadService extends IBdpService {
    /**
     * 在CPU类型线程池执行任务
     *
     * @param runnable 任务
     */
    @Method(desc = "在CPU类型线程池执行任务")
    void executeCPU(@Param(desc = "任务") Runnable runnable);

    /**
     * 在IO类型线程池执行任务
     *
     * @param runnable 任务
     */
    @Method(desc = "在IO类型线程池执行任务")
    void executeIO(@Param(desc = "任务") Runnable runnable);

    /**
     * 在主线程执行任务
     *
     * @param runnable 任务
     */
    @Method(desc = "在主线程执行任务")
    void runOnUIThread(@Param(desc = "任务") Runnable runnable);

    /**
     * 移除在CPU类型线程池中的任务
     *
     * @param runnable 任务
     */
    @Method(desc = "移除在CPU类型线程池中的任务")
    void removeCPU(@Param(desc = "任务") Runnable runnable);

    /**
     * 移除在IO类型线程池中的任务
     *
     * @param runnable 任务
     */
    @Method(desc = "移除在IO类型线程池中的任务")
    void removeIO(@Param(desc = "任务") Runnable runnable);
}
