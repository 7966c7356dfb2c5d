/*
 * Callback taking a rejected Runnable and the ThreadPoolExecutorPro that rejected it.
 */
package com.edu.npy.room.rxjava;

public interface RejectedExecutionHandler {
    void rejectedExecution(Runnable runnable, ThreadPoolExecutorPro executor);
}
