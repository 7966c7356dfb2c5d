/*
 * Polls the emergent message endpoint at the frontier URL from the channel settings. It sends the
 * cursor, the last ids, the cost, the token and the decoder format, without the extra header map.
 * Each message is tagged as high channel type and delivered to the listener with priority 4 and
 * kind "channel_type_poll". isPolling is true, so a stop cursor of "1" halts dispatch of the rest
 * of a batch.
 */
package com.edu.classroom.channel.channel.poll;

import android.text.TextUtils;

import com.bytedance.retrofit2.mime.TypedInput;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.channel.ChannelSettings;
import com.edu.classroom.channel.net.PollApiService;
import com.edu.classroom.channel.net.response.PollSchedule;
import com.edu.classroom.channel.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.channel.ChannelType;

import io.reactivex.Single;

public class PriorityPollChannel extends BaseChannelImpl {
  /**
   * This class has its own redirect field, used for its own method ids.
   */
  public static ChangeQuickRedirect patchRedirect8;

  private PollApiService pollApiService;

  private int retryCount = 0;
  private int failureCount = 0;
  private int idleCount = 0;
  private IPriorityPollListener listener;

  public PriorityPollChannel(IPriorityPollListener listener) {
    this.listener = listener;
    // The API service is built from the shared Retrofit factory, as in the general channel.
    this.pollApiService = ClassroomConfig.getInstance().getRetrofitFactory().create(PollApiService.class);
  }

  @Override
  public void dispatchMessage(ClassroomMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect8, false, 3625)
        .isSupported) {
      return;
    }
    // Priority 4 and the poll kind set these messages apart from general-channel ones, which get
    // priority 1.
    message.setPriority(4);
    message.setChannelKind("channel_type_poll");

    ChannelLog.instance.debug(">>>PriorityPollChannel.onMessageReceived()");
    listener.onPriorityMessage(message);
  }

  @Override
  public void prepareMessage(ClassroomMessage item) {
    if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect8, false, 3626)
        .isSupported) {
      return;
    }
    if (null == item) {
      return;
    }

    item.setChannelType(ChannelType.ChannelTypeHighHotsoon);
    // The receive time comes from RealTime. fromCache stays true until that clock is synced.
    item.setReceivedAt(RealTime.now());
    item.setFromCache(!RealTime.isSynced());
  }

  @Override
  public void onLatestMessage(ClassroomMessage item) {
  }

  @Override
  public boolean isPolling() {
    // Lets a cursor of "1" stop posting the remaining items of a batch.
    return true;
  }

  @Override
  public Single<TypedInput> fetchPollResponse(PollSchedule pollSchedule) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pollSchedule}, this,
        patchRedirect8, false, 3627);
    if (proxyResult.isSupported) {
      return (Single<TypedInput>) proxyResult.result;
    }
    // pollUrl starts as the frontier URL but can be replaced by a redirect URL from a response's
    // extra data.
    Single<TypedInput> observable =   pollApiService.pollEmergentMessages(pollUrl,
        pollSchedule.getCursor(), messageIds, TimeUtils.currentTimeMillis(),
        "audience", lastPollCost, pollToken,
        ChannelSettings.INSTANCE.getMessageDecoder().getFormat());
    return  observable;
  }

  public void startPriorityPoll() {
    if (PatchProxy.proxy(new Object[]{}, this, patchRedirect8, false, 3628)
        .isSupported) {
      return;
    }
    // Without a frontier URL in settings, the poll is not started.
    if (TextUtils.isEmpty(ChannelSettings.INSTANCE.getFrontierUrl())) {
      return;
    }
    ChannelLog.instance.debug("PriorityPollChannel.startPriorityPoll()");
    this.pollUrl = ChannelSettings.INSTANCE.getFrontierUrl();
    this.startPollService();
  }

  public void stopPriorityPoll() {
    if (PatchProxy.proxy(new Object[]{}, this, patchRedirect8, false, 3629)
        .isSupported) {
      return;
    }
    // When the frontier URL setting is empty, this returns without stopping the thread.
    if (TextUtils.isEmpty(ChannelSettings.INSTANCE.getFrontierUrl())) {
      return;
    }
    ChannelLog.instance.debug("PriorityPollChannel.stopPriorityPoll()");
    this.stopPollService();
  }
}
