/*
 * Times channel phases and reports each duration as a monitor event tagged with the room id. Each
 * mark method stores a start timestamp in a static field, and the matching log method subtracts it
 * from the current time and reports the difference. Poll and WebSocket channel durations are
 * reported only when the shared channel switcher's flags show that phase occurred, and the flag is
 * then cleared, so one mark/log pair reports once. setChannelSwitcher must run before
 * logPollDuration or logWsChannelDuration, which dereference the switcher without a null check.
 */
package com.edu.classroom.channel.util;

import static com.edu.classroom.channel.util.TimeUtils.currentTimeMillis;

import android.os.SystemClock;

import com.edu.classroom.base.monitor.EvMonitorKt;
import com.edu.classroom.base.sdkmonitor.ESDKMonitor;
import com.edu.classroom.channel.channel.PriorityChannelSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMonitorUtils {

  public static ChangeQuickRedirect patchRedirect;
  private static final String TAG = "ChannelMonitorUtils";
  /**
   * Start times are set at class load, so a log call with no earlier mark measures from that
   * moment.
   */
  private static long pollStartTime = currentTimeMillis();
  private static long wsChannelStartTime = currentTimeMillis();
  private static long wsConnectStartTime = currentTimeMillis();
  private static ChannelMonitorUtils instance = new ChannelMonitorUtils();
  private static String roomId;
  private PriorityChannelSwitcher channelSwitcher;
  /**
   * Stays -1 until markConnectElapsedStart runs; it uses the monotonic elapsedRealtime clock, not
   * wall time.
   */
  static long elapsedConnectStart = -1;

  public static ChannelMonitorUtils getInstance() {
    return instance;
  }

  public void setChannelSwitcher(PriorityChannelSwitcher channelSwitcher) {
    this.channelSwitcher = channelSwitcher;
  }

  /**
   * Kept in a static field, so every later report carries the most recently set room id.
   */
  public void setRoomId(String roomId) {
    if (!PatchProxy.proxy(new Object[]{roomId}, this, ChannelMonitorUtils.patchRedirect, false, 3679)
        .isSupported) {
      ChannelMonitorUtils.roomId = roomId;
      LogUtils.log(TAG, "roomId : " + ChannelMonitorUtils.roomId);
    }
  }

  public void markPollStart() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3680)
        .isSupported) {
      pollStartTime = currentTimeMillis();
    }
  }

  public void logPollDuration() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3681)
        .isSupported) {
      // Reports only after the switcher has flagged a WebSocket switch; clearing the flag
      // afterwards stops a second report for the same switch.
      if (this.channelSwitcher.isWsChannelSwitched()) {
        long cost = currentTimeMillis() - pollStartTime;
        LogUtils.log(TAG, pollStartTime + "logPoll duration : " + cost);
        this.reportDuration("channel_poll_duration", cost);
        this.channelSwitcher.setWsChannelSwitched(false);
      }
    }
  }

  public void markWsChannelStart() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3682)
        .isSupported) {
      wsChannelStartTime = currentTimeMillis();
    }
  }
  public void markConnectElapsedStart() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3683)
        .isSupported) {
      elapsedConnectStart = SystemClock.elapsedRealtime();
    }
  }
  public void logConnectElapsed() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3684)
        .isSupported) {
      // With no earlier mark the start is -1, so cost is uptime plus 1 ms and gets dropped once
      // uptime passes 10 s.
      long cost = SystemClock.elapsedRealtime() - elapsedConnectStart;
      // Readings over 10000 ms are dropped; for example 2500 ms is reported and 12000 ms is not.
      if (cost <= 10000L) {
        EvMonitorKt.reportLaunchTime("wschannel_connect_duration", cost);
      }
    }
  }

  /**
   * Same pattern as logPollDuration, gated on the switcher's alive flag, which is then cleared.
   */
  public void logWsChannelDuration() {
    if (!PatchProxy.proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3685)
        .isSupported) {
      if (this.channelSwitcher.isWsChannelAlive()) {
        long cost = currentTimeMillis() - wsChannelStartTime;
        LogUtils.log(TAG, wsChannelStartTime + "wschannel duration: " + cost);
        this.reportDuration("channel_wschannel_duration", cost);
        this.channelSwitcher.setWsChannelAlive(false);
      }
    }
  }

  /**
   * Static, unlike the other mark methods, so it can run before getInstance is called.
   */
  public static void markWsConnectStart() {
    if (!PatchProxy.proxy(new Object[0], null, ChannelMonitorUtils.patchRedirect, true,
        3686).isSupported) {
      wsConnectStartTime = currentTimeMillis();
    }
  }

  /**
   * Returns true and reports only when cost is positive. For example, a mark at 1000 and a call at
   * 1350 gives 350 and true, while a zero or negative cost is logged but not reported.
   */
  public boolean logWsConnectDuration() {
    boolean handled = false;
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, ChannelMonitorUtils.patchRedirect, false, 3687);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    } else {
      long cost = currentTimeMillis() - wsConnectStartTime;
      if (cost > 0L) {
        handled = true;
      }

      LogUtils.log(TAG, wsConnectStartTime + "wschannel connect duration: " + cost);
      if (handled) {
        this.reportDuration("channel_wschannel_connect_duration", cost);
      }

      return handled;
    }
  }

  /**
   * Sends event, room id, duration and local time. A JSONException skips the remaining keys but
   * the partial object is still sent, and a null room id leaves that key out.
   */
  private void reportDuration(String event, long duration) {
    if (!PatchProxy.proxy(new Object[]{event, new Long(duration)}, this,
        ChannelMonitorUtils.patchRedirect, false, 3690).isSupported) {
      JSONObject jsonObject = new JSONObject();

      try {
        jsonObject.put("event", event);
        jsonObject.put("room_id", roomId);
        jsonObject.put("duration", duration);
        jsonObject.put("local_time", currentTimeMillis());
      } catch (JSONException e) {
        e.printStackTrace();
      }

      ESDKMonitor.INSTANCE.sendLog("channel_monitor_duration", jsonObject);
    }

  }
}
