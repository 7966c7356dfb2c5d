package com.edu.npy.room.rxjava;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The classroom's IO thread pool (RxjavaHelper sizes it by the device's memory).
 */
public class ThreadPoolExecutorPro extends ThreadPoolExecutor {
    public ThreadPoolExecutorPro(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
