/*
 * Reactive Streams subscriber that turns a stream of Long ticks into paced polling. It requests
 * one item at a time, runs task for each item, sleeps out the rest of intervalMillis and then
 * requests the next. The subscription and timing live in the shared PollManger.
 */
package com.edu.classroom.rtc.api;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PollSubscriber implements Subscriber<Long> {
  public static ChangeQuickRedirect changeQuickRedirect;
  Runnable task;
  long intervalMillis;
  PollManger pollManger;

  @Override
  public void onSubscribe(Subscription s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 8470).isSupported) {
      return;
    }
    // Stored before request(1) because runPoll reads it to ask for the next item.
    pollManger.subscription = s;
    s.request(1);
  }

  @Override
  public void onNext(Long aLong) {
    runPoll(aLong);
  }

  public void runPoll(Long aLong) {
    if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 8471).isSupported) {
      return;
    }
    pollManger.startTime = System.currentTimeMillis();
    task.run();
    pollManger.elapsedTime = System.currentTimeMillis() - pollManger.startTime;
    // With intervalMillis 1000 and a task taking 300 ms, the thread sleeps 700 ms; a task that
    // runs longer than the interval gets no sleep.
    if (pollManger.elapsedTime < intervalMillis) {
      try {
        Thread.sleep(intervalMillis - pollManger.elapsedTime);
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
        return;
      }
    }
    if (pollManger.subscription != null) {
      pollManger.subscription.request(1);
    }
    Logger.d("PollManager", "onNext..." + aLong + "," + pollManger.elapsedTime);
  }

  @Override
  public void onError(Throwable t) {
    if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8472).isSupported) {
      return;
    }
    Logger.d("PollManager", "onError..." + t);
  }

  @Override
  public void onComplete() {

  }
}
