package com.ss.android.ex.eventpool;

import android.os.Looper;

import com.bytedance.news.common.service.manager.IService;

/**
 * Adds looper, thread-pool and main-thread publishing, plus a listener check, on top of the basic
 * dispatcher contract.
 */
public interface IEventPool extends IService, EventDispatcher {
    /**
     * Publish an Event asynchronously in a worker loop
     *
     * @param event it's triggered in this Event.
     * @param looper worker loop.
     */
    void asyncPublish(Event event, Looper looper);

    /**
     * Publish an Event asynchronously in a thread of a thread pool.
     *
     * @param event it's triggered in this Event.
     */
    void asyncPublishInNewThread(Event event);

    /**
     * Publish an Event in main loop
     *
     * @param event it's triggered in this Event.
     */
    void asyncPublishInMain(Event event);

    /**
     * check whether the event has listener
     */
    boolean hasListener(Event event);
}
