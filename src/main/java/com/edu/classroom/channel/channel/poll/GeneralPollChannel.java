/*
 * Polls the general message endpoint, with the URL given to startGeneralPoll. It sends common
 * network params as headers, along with the cursor, the last ids, the cost and the token. Each
 * message is tagged as low channel type with its receive time, then delivered to the listener with
 * priority 1. The stop cursor is ignored because isPolling is false, and the poll interval can be
 * overridden by room settings.
 */
package com.edu.classroom.channel.channel.poll;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.mime.TypedInput;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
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

import java.util.HashMap;

public class GeneralPollChannel extends BaseChannelImpl {
  /**
   * This class has its own redirect field, used for its own method ids.
   */
  public static ChangeQuickRedirect patchRedirect7;

  private PollApiService pollApiService;

  private int retryCount = 0;
  private int failureCount = 0;
  private int idleCount = 0;
  private IGeneralChannelListener listener;

  public GeneralPollChannel(IGeneralChannelListener listener) {
    this.listener = listener;
    // The API service comes from the shared Retrofit factory of the classroom config.
    pollApiService = ClassroomConfig.getInstance().getRetrofitFactory().create(PollApiService.class);
  }

  @Override
  public void dispatchMessage(ClassroomMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect7, false, 3619)
        .isSupported) {
      return;
    }
    // Priority 1 here, against 4 set by the priority channel.
    message.setPriority(1);

    ChannelLog.instance.debug("GeneralPollChannel.onMessageReceived()");
    listener.onMessage(message);
  }

  @Override
  public void prepareMessage(ClassroomMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect7, false, 3620)
        .isSupported) {
      return;
    }
    if (null == message) {
      return;
    }
    message.setChannelType(ChannelType.ChannelTypeLowHotsoon);
    // The receive time comes from RealTime. The message is marked fromCache while that clock is
    // not yet synced.
    message.setReceivedAt(RealTime.now());
    message.setFromCache(!RealTime.isSynced());
  }

  @Override
  public void onLatestMessage(ClassroomMessage item) {
  }

  @Override
  public Single<TypedInput> fetchPollResponse(PollSchedule pollSchedule) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pollSchedule}, this,
        patchRedirect7, false, 3621);
    if (proxyResult.isSupported) {
      return (Single<TypedInput>) proxyResult.result;
    }
    HashMap<String, String> headers = new HashMap<>();
    // Common network params go into the header map sent with this request.
    NetworkParams.putCommonParams(headers, true);
    String trace = "audience";
    // The decoder's format is sent so the response matches what executePoll will parse.
    return pollApiService.pollGeneralMessages(pollUrl, pollSchedule.getCursor(), messageIds, TimeUtils.currentTimeMillis(), trace, lastPollCost, pollToken, headers, 1, ChannelSettings.INSTANCE.getMessageDecoder().getFormat());
  }

  @Override
  public boolean isPolling() {
    // Returning false makes shouldStopPolling always false, so every item of a batch is
    // dispatched.
    return false;
  }

  public void startGeneralPoll(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect7, false, 3622)
        .isSupported) {
      return;
    }
    // An empty URL starts nothing and leaves the settings unchanged.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    ChannelLog.instance.info("GeneralPollChannel.startGeneralPoll()", null);
    // The URL is recorded in settings, and stopGeneralPoll checks that record before stopping.
    ChannelSettings.INSTANCE.setGeneralUrl(url);
    this.pollUrl = url;
    this.startPollService();
  }

  @Override
  public int getPollInterval() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
        patchRedirect7, false, 3623);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // The settings interval applies only when enabled and above 200 ms. For example, 150 falls
    // back to the server schedule, while 500 is used as is.
    // The room settings keep "enable_customize_fetch_interval" as enableScreenShare and
    // "customize_fetch_interval" as maxItems.
    if (ClassroomSettingsManager.INSTANCE.getCoreSettings().roomSettings().getEnableScreenShare()) {
      int interval = ClassroomSettingsManager.INSTANCE.getCoreSettings()
          .roomSettings().getMaxItems();
      if (interval > 200) {
        return interval;
      }
    }
    // Otherwise the server's fetch interval from the base class applies.
    return super.getPollInterval();
  }

  public void stopGeneralPoll() {
    if (PatchProxy.proxy(new Object[]{}, this, patchRedirect7, false, 3624)
        .isSupported) {
      return;
    }
    // Stops only if a general URL was recorded, so calling it before any start does nothing.
    if (TextUtils.isEmpty(ChannelSettings.INSTANCE.getGeneralUrl())) {
      return;
    }
    ChannelLog.instance.info("GeneralPollChannel.stopGeneralPoll()", null);
    this.stopPollService();
  }
}
