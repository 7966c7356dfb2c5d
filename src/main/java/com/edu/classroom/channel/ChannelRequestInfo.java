/*
 * Holds the app, device and user identifiers plus the message decoder that a channel request uses,
 * and is built through a fluent Builder. The Builder stores whatever its setters receive. The
 * private constructor then turns empty or null identifiers into empty strings and a null decoder
 * into a DefaultChannelMessageDecoder, so the getters never return null. Both newBuilder and build
 * first ask the patch proxy and return its result instead when it reports support.
 */
package com.edu.classroom.channel;

import android.text.TextUtils;

import com.edu.classroom.channel.decoder.ChannelMessageDecoder;
import com.edu.classroom.channel.decoder.DefaultChannelMessageDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChannelRequestInfo {
  private String appId;
  private String deviceId;
  private String userId;
  private ChannelMessageDecoder decoder;

  private ChannelRequestInfo(
      String appId, String deviceId, String userId, ChannelMessageDecoder decoder) {
    // Defaults go in first and are overwritten only by non-empty values, so passing null for
    // userId yields an empty string rather than null.
    this.appId = "";
    this.deviceId = "";
    this.userId = "";
    this.decoder = new DefaultChannelMessageDecoder();
    if (!TextUtils.isEmpty(appId)) {
      this.appId = appId;
    }

    if (!TextUtils.isEmpty(deviceId)) {
      this.deviceId = deviceId;
    }

    if (!TextUtils.isEmpty(userId)) {
      this.userId = userId;
    }

    if (decoder != null) {
      this.decoder = decoder;
    }
  }

  public String getAppId() {
    return this.appId;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public String getUserId() {
    return this.userId;
  }

  public ChannelMessageDecoder getDecoder() {
    return this.decoder;
  }

  /**
   * Setters store values unchecked and return this for chaining; the defaulting happens only when
   * build calls the constructor, so setting a value to null simply restores the default.
   */
  public static class Builder {
    public static ChangeQuickRedirect redirectTarget;

    private String appId;
    private String userId;
    private String deviceId;

    private ChannelMessageDecoder decoder;

    /**
     * Private, so outside code can get instances only through newBuilder.
     */
    private Builder() {}

    public static ChannelRequestInfo.Builder newBuilder() {
      PatchProxyResult result =
          PatchProxy.proxy(new Object[0], null, redirectTarget, true, 3529);
      return result.isSupported
          ? (ChannelRequestInfo.Builder) result.result
          : new ChannelRequestInfo.Builder();
    }

    public ChannelRequestInfo.Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    public ChannelRequestInfo.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public ChannelRequestInfo.Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public ChannelRequestInfo.Builder setDecoder(ChannelMessageDecoder decoder) {
      this.decoder = decoder;
      return this;
    }

    public ChannelRequestInfo build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, 3530);
      return result.isSupported
          ? (ChannelRequestInfo) result.result
          : new ChannelRequestInfo(this.appId, this.deviceId, this.userId, this.decoder);
    }
  }
}
