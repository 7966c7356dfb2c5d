/*
 * Declares the contract through which internal capabilities obtain the domain and endpoint URLs
 * they depend on, each as a no-argument getter returning a String. The @Method and @Return
 * annotations only attach descriptive text to each getter and do not change what it returns.
 * BdpOpenApiUrlServiceImpl in this document implements it. That class forwards most getters to the
 * AppApiUrlConfig singleton and takes the user-location URL from UserLocationUrlHolder.
 */
package com.bytedance.bdp.appbase.api;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * Implementations are bound to this interface by its exact method names, so the i18n shortcut
 * getter must be implemented with the spelling getsShortcutGuideUrlI18n as declared below.
 */
@BdpService(category = "内部能力",
        title = "内部能力依赖的域名或url",
        desc = "内部能力依赖的域名或url",
        since = "8.4.0")
public interface BdpOpenApiUrlService extends IBdpService {

  /**
   * 获取当前域名
   * AppApiUrlConfig.getInstance().getCurrentDomain()
   * @return 当前域名
   */
    @Method(
            desc = "获取当前域名"
    )
    @Return(
            desc = "当前域名"
    )
    String getCurrentDomain();

  /**
   * 获取保存授权结果的url
   * AppApiUrlConfig.getInstance().getSavePermissionGrantUrl()
   * @return 保存授权结果的url
   */

    @Method(
            desc = "获取保存授权结果的url"
    )
    @Return(
            desc = "保存授权结果的url"
    )
    String getSavePermissionGrantUrl();

  /**
   * 获取登录小程序平台的url
   * AppApiUrlConfig.getInstance().getLoginUrl()
   * @return 登录小程序平台的url
   */

    @Method(
            desc = "获取登录小程序平台的url"
    )
    @Return(
            desc = "登录小程序平台的url"
    )
    String getLoginUrl();

  /**
   * 获取国内桌面快捷方式引导的url
   * @return 国内桌面快捷方式引导的url
   */

    @Method(
            desc = "获取国内桌面快捷方式引导的url"
    )
    @Return(
            desc = "国内桌面快捷方式引导的url"
    )
    String getShortcutGuideUrlCN();

  /**
   * 获海外桌面快捷方式引导的url
   * @return 海外桌面快捷方式引导的url
   */

    @Method(
            desc = "获海外桌面快捷方式引导的url"
    )
    @Return(
            desc = "海外桌面快捷方式引导的url"
    )
    String getsShortcutGuideUrlI18n();

  /**
   * 获取微端下载信息的url
   * AppApiUrlConfig.getInstance().getMicroApkUrl()
   * @return 微端下载信息的url
   */

    @Method(
            desc = "获取微端下载信息的url"
    )
    @Return(
            desc = "微端下载信息的url"
    )
    String getMicroApkUrl();

  /**
   * 获取用户定位信息的url
   * UserLocationUrlHolder.getInstance().getUserLocationApiUrl()
   * @return 用户定位信息的url
   */

    @Method(
            desc = "获取用户定位信息的url"
    )
    @Return(
            desc = "用户定位信息的url"
    )
    String getUserLocationUrl();

  /**
   * 获取最近使用的app的url
   * AppApiUrlConfig.getInstance().getRecentUrl()
   * @return 最近使用的app的url
   */

    @Method(
            desc = "获取最近使用的app的url"
    )
    @Return(
            desc = "最近使用的app的url"
    )
    String getRecentUrl();
}
