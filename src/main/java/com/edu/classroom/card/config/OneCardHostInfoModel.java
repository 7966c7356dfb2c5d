/*
 * Holds host app details as plain public string fields and exposes them through the HostInfo
 * interface. The fields can only be set by direct assignment, since there is no constructor or
 * setter. Until they are set, each getter backed by a field returns null. getOsVersion reads the
 * platform's Build.VERSION.RELEASE on each call, and getDevicePlatform always returns the constant
 * "Android". getAppVersion, getFileProvider, getUserAgent and getExtraInfo always return null.
 */
package com.edu.classroom.card.config;

import android.os.Build;
import android.util.SparseArray;

import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * BDP的宿主信息
 */
public class OneCardHostInfoModel implements HostInfo {
  // Robust hotfix hook; when a patch is loaded, PatchProxy routes the calls to it.
  public static ChangeQuickRedirect patchRedirect;
  /**
   * 设备的id
   */
  public String deviceId;
  /**
   * app 对应的渠道名称
   */
  public String channel;
  /**
   * app 的标志
   */
  public String appId;
  /**
   * app 的名称
   */
  public String appName;
  /**
   * app 更新后的版本号
   */
  public String updateVersionCode;
  /**
   * BDP使用的插件版本
   */
  public String pluginVersion;
  /**
   * app 的当前版本号
   */
  public String versionCode;
  /**
   * 安装id
   */
  public String installId;
  /**
   * 反馈业务key
   */
  public String feedbackKey;
  /**
   * 应用在桌面的入口Activity的类名
   */
  public String shortcutClassName;
  /**
   * 宿主额外信息
   */
  public String hostExtra;

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getChannel() {
    return channel;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public String getUpdateVersionCode() {
    return updateVersionCode;
  }

  @Override
  public String getPluginVersion() {
    return pluginVersion;
  }

  @Override
  public String getVersionCode() {
    return versionCode;
  }

  @Override
  public String getVersionName() {
    return hostExtra;
  }

  @Override
  public String getInstallId() {
    return installId;
  }

  @Override
  public String getFeedbackKey() {
    return feedbackKey;
  }

  @Override
  public String getShortcutClassName() {
    return shortcutClassName;
  }

  @Override
  public String getOsVersion() {
    // Read live rather than stored, so assigning a field cannot change what this returns.
    return Build.VERSION.RELEASE;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3417);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Puts each field on its own line with its value in single quotes; a null field prints as
    // null, and the trailing comma before the closing brace is part of the fixed text.
    return "BdpHostInfoModel{" +
        "\ndeviceId='" + deviceId + '\'' +
        ",\nchannel='" + channel + '\'' +
        ",\nappId='" + appId + '\'' +
        ",\nappName='" + appName + '\'' +
        ",\nupdateVersionCode='" + updateVersionCode + '\'' +
        ",\npluginVersion='" + pluginVersion + '\'' +
        ",\nversionCode='" + versionCode + '\'' +
        ",\ninstallId='" + installId + '\'' +
        ",\nfeedbackKey='" + feedbackKey + '\'' +
        ",\nshortcutClassName='" + shortcutClassName + '\'' +
        ",\n}";
  }

  @Override
  public String getDevicePlatform() {
    return "Android";
  }

  @Override
  public String getAppVersion() {
    return null;
  }

  @Override
  public String getFileProvider() {
    return null;
  }

  @Override
  public String getUserAgent() {
    return null;
  }

  @Override
  public SparseArray<String> getExtraInfo() {
    // No extra info is provided; callers receive null, not an empty SparseArray.
    return null;
  }
}
