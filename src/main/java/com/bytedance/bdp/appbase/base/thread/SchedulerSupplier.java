package com.bytedance.bdp.appbase.base.thread;

/**
 * Hands out the Scheduler of one kind of thread.
 */
public interface SchedulerSupplier {
    Scheduler getScheduler();
}
