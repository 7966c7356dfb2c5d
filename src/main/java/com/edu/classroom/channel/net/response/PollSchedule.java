/*
 * Carries the server's polling schedule from a poll response: a cursor, a fetch interval and the
 * server time, with defaults kept when the JSON omits them.
 */
package com.edu.classroom.channel.net.response;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PollSchedule {
  public static ChangeQuickRedirect patchRedirect;
  @SerializedName("cursor")
  private String cursor = "1";
  @SerializedName("fetch_interval")
  private int fetchInterval = 1000;
  @SerializedName("now")
  private long serverTime;

  public PollSchedule() {
  }

  public String getCursor() {
    return this.cursor;
  }

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }

  public int getFetchInterval() {
    return this.fetchInterval;
  }

  public void setFetchInterval(int fetchInterval) {
    this.fetchInterval = fetchInterval;
  }

  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  /**
   * A supported patch result replaces the string; otherwise it lists all three fields.
   */
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, PollSchedule.patchRedirect, false, 3677);
    return (String) (proxyResult.isSupported ? proxyResult.result : "PollSchedule{cursor='"
        + this.cursor + '\'' + ", fetchInterval=" + this.fetchInterval + ", serverTime="
        + this.serverTime + '}');
  }
}
