/*
 * Runs a repeating poll loop on a dedicated HandlerThread for the two subclasses. startPollService
 * creates the thread and handler, then queues message 1024. Handling 1024 fetches a raw response
 * through the subclass's fetchPollResponse, decodes it, and passes it to handlePollResponse or
 * handlePollFailure. Each message in the batch is prepared and posted back as message 2046 for the
 * subclass's dispatchMessage, and both outcomes queue the next poll. The ids, token, cost and
 * schedule from each round are sent with the next request, and stopPollService disposes the
 * request, resets the schedule and quits the thread.
 */
package com.edu.classroom.channel.channel.poll;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.retrofit2.mime.TypedInput;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.utils.DebugToast;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.channel.ChannelSettings;
import com.edu.classroom.channel.net.response.EvExtra;
import com.edu.classroom.channel.net.response.PollSchedule;
import com.edu.classroom.channel.net.response.VigoPollResponse;
import com.edu.classroom.channel.util.SdkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * 通道基类，通过 Handler 调度轮询请求和消息分发
 */
public abstract class BaseChannelImpl implements IPollService {
  /**
   * Every method below first asks PatchProxy with its own id and returns early when a patched body
   * handled the call.
   */
  public static ChangeQuickRedirect patchRedirect;

  protected final String logTag = this.getClass().getSimpleName();
  /**
   * Round-trip time in ms of the previous poll, or -1 after a failure. Subclasses send it with the
   * next request.
   */
  long lastPollCost;
  protected String pollUrl;
  /**
   * Comma-joined ids of the last successful batch, for example "7,8,". It is empty after a failure
   * or an empty batch.
   */
  String messageIds;
  /**
   * Internal ext of the last response. It is null after a failure.
   */
  String pollToken;

  private HandlerThread pollThread;
  private Handler pollHandler;
  private Disposable pollDisposable;

  /**
   * Holds the cursor and fetch interval. It is replaced only when a successful response carries
   * one, and reset on stop.
   */
  private PollSchedule pollSchedule = new PollSchedule();

  public void startPollService() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3607)
        .isSupported) {
      return;
    }
    ChannelLog.instance.debug("BaseChannelImpl.startPollService");

    // The thread is named after the base class, not the subclass.
    pollThread = new HandlerThread(BaseChannelImpl.class.getSimpleName());
    pollThread.start();

    pollHandler = new Handler(pollThread.getLooper()) {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 3618)
            .isSupported) {
          return;
        }
        // 1024: run the next poll request, 2046: deliver a polled message
        if (msg.what == 1024) {
          // Drops any other pending poll trigger, so triggers queued in the meantime don't start a
          // second request.
          pollHandler.removeMessages(1024);
          requestPoll();
        } else if (msg.what == 2046) {
          // The obj was set by handlePollResponse when it posted the item.
          ClassroomMessage message = (ClassroomMessage) msg.obj;
          BaseChannelImpl.this.dispatchMessage(message);
        }
      }
    };


    // The first poll waits one interval. It must come after pollHandler is assigned, because
    // scheduleNextPoll posts to it.
    scheduleNextPoll();
  }

  public void stopPollService() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3608)
        .isSupported) {
      return;
    }
    ChannelLog.instance.debug("BaseChannelImpl.stopPollService");
    if (pollDisposable != null) {
      // Disposing cancels the in-flight request, so its response and failure callbacks don't run.
      pollDisposable.dispose();
    }
    // A later start begins with the default cursor and interval.
    pollSchedule = new PollSchedule();

    if (pollThread == null) {
      return;
    }

    if (SdkUtils.isJellyBeanMr2OrLater()) {
      // quitSafely, from API 18, still runs messages that are already due. quit drops every
      // pending message, including queued deliveries.
      pollThread.quitSafely();
    } else {
      pollThread.quit();
    }
  }




  private void requestPoll() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3609)
        .isSupported) {
      return;
    }
    // Taken before the request, so lastPollCost spans the request, the decoding and the handling.
    final long pollStartMills = System.currentTimeMillis();
    // A failure in fetching or in decoding inside executePoll goes to handlePollFailure.
    pollDisposable = fetchPollResponse(pollSchedule)
        .map(poll -> executePoll(poll))
        .subscribe((Consumer<VigoPollResponse>) response -> {
          handlePollResponse(pollStartMills, response);
        }, (Consumer<Throwable>) throwable -> handlePollFailure(throwable));
  }

  /**
   * Hook called for each non-null item before it is posted to the handler. It is a no-op by
   * default.
   */
  public void prepareMessage(ClassroomMessage item) {
  }

  /**
   * Hook called once per non-empty batch with the last item, before any item is posted.
   */
  public void onLatestMessage(ClassroomMessage item) {
  }

  private static VigoPollResponse executePoll(TypedInput poll) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{poll}, null,
        patchRedirect, true, 3616);
    if (proxyResult.isSupported) {
      return (VigoPollResponse) proxyResult.result;
    }
    // Decoding is delegated to the configured decoder, whose format the subclasses also send with
    // the request.
    return ChannelSettings.INSTANCE.getMessageDecoder().parseResponse(poll);
  }

  private void handlePollResponse(long pollStartMills, VigoPollResponse response)
      throws Exception {
    if (PatchProxy.proxy(new Object[]{pollStartMills, response}, this,
        patchRedirect, false, 3615).isSupported) {
      return;
    }
    if (response.getEvExtra() != null) {
      EvExtra evExtra = response.getEvExtra();
      // Status code 1 with a non-empty new URL redirects every later poll to that URL.
      if (evExtra != null && evExtra.getEvStatusCode() == 1 &&
          !TextUtils.isEmpty(evExtra.getNewUrl())) {
        pollUrl = evExtra.getNewUrl();
      }
    }
    // Only a successful response updates ids and schedule. The next poll is queued, and cost and
    // token below are updated, either way.
    if (response.isSuccess()) {
      List<ClassroomMessage> items = response.getMessages();
      if (!CollectionUtils.isEmpty(items)) {
        if (items.size() > 0) {
          onLatestMessage(items.get(items.size() - 1));
        }
        Iterator iterator = items.iterator();
        // The check reads the schedule from the previous response, because the new one is stored
        // only after this loop. Once it says stop, the remaining items are not posted.
        while (iterator.hasNext() && !shouldStopPolling()) {
          ClassroomMessage item = (ClassroomMessage) iterator.next();
          if (null == item) {
            continue;
          }

          prepareMessage(item);
          // Posting to the handler runs dispatchMessage on the poll thread, in list order.
          pollHandler.sendMessage(Message.obtain(pollHandler, 2046, item));
        }

      }

      // Lists every item of the batch, including any that were not posted after a stop.
      this.messageIds = joinMessageIds(items);

      if (response.getPollSchedule() != null) {
        pollSchedule = response.getPollSchedule();
      }

      scheduleNextPoll();
    } else {
      scheduleNextPoll();
    }
    this.lastPollCost = System.currentTimeMillis() - pollStartMills;
    this.pollToken = response.getInternalExt();
  }

  private void handlePollFailure(Throwable throwable) throws Exception {
    if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 3614)
        .isSupported) {
      return;
    }
    Bundle params = new Bundle();
    params.putString("pollUrl", pollUrl);
    ChannelLog.instance.error("BaseChannelImpl.pollMessage failed", throwable, params);
    DebugToast.INSTANCE.showToast(ClassroomConfig.getInstance().getContext(), "轮询通道接口请求失败[" + logTag + "]");
    scheduleNextPoll();
    // After a failure the next request carries no ids and no token, and its cost is -1.
    this.lastPollCost = -1L;
    this.pollToken = null;
    this.messageIds = "";
  }

  /**
   * when get new message and poll schedule, should check if stop poll.
   */
  private Boolean shouldStopPolling() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        patchRedirect, false, 3610);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    // Without a schedule there is no stop cursor to honour.
    if (pollSchedule == null) {
      return false;
    }
    // only channels reporting isPolling() honour the stop cursor
    if (!isPolling()) {
      return false;
    }
    // A cursor of "1" is the stop signal.
    return "1".equals(pollSchedule.getCursor());
  }

  private String joinMessageIds(List<ClassroomMessage> items) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, this,
        patchRedirect, false, 3611);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (CollectionUtils.isEmpty(items)) {
      return "";
    }

    // Each id is followed by a comma, so ids 7 and 8 give "7,8,".
    StringBuilder ids = new StringBuilder();
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      ClassroomMessage message = (ClassroomMessage) iterator.next();
      ids.append(message.getMsgId());
      ids.append(",");
    }
    return ids.toString();
  }

  private void scheduleNextPoll() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3612)
        .isSupported) {
      return;
    }
    // The delay comes from getPollInterval, which subclasses may override.
    pollHandler.sendEmptyMessageDelayed(1024, this.getPollInterval());
  }

  public int getPollInterval() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        patchRedirect, false, 3613);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // The current schedule sets the spacing, so a schedule from a response changes the gap before
    // the next poll.
    return this.pollSchedule.getFetchInterval();
  }
}
