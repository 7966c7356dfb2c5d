package com.bytedance.bdp.bdpbase.ipc;

/**
 * Runs the IPC calls that need no answer (one-way), off the calling thread.
 */
public interface IDispatcher {
    void enqueue(Runnable runnable);
}
