/*
 * Service contract, registered through the BdpService annotation, through which the host supplies
 * three ad-related handlers: a site download manager, a landing-page open handler and a
 * third-party tracking handler. All three factory methods take no arguments.
 */
package com.bytedance.bdp.serviceapi.hostimpl.ad;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
    category = "广告",
    since = "5.1.0",
    owner = "zhangsan",
    title = "Lynx小程序专用",
    desc = "Lynx小程序依赖的下载、打开落地页和第三方检测能力"
)
public interface BdpAdService extends IBdpService {
  @Method(
      desc = "创建套壳小程序建站下载管理器"
  )
  @Return(
      desc = "下载管理器"
  )
  AdSiteDownloadManager createAdSiteDxppManager();

  @Method(
      desc = "创建套壳小程序建站打开落地页的处理器"
  )
  @Return(
      desc = "打开落地页的处理器"
  )
  AdSiteOpenHandler createAdSiteOpenHandler();

  @Method(
      desc = "创建广告第三方检测处理器"
  )
  @Return(
      desc = "第三方检测处理器"
  )
  AdTrackUrlsHandler createAdTrackUrlsHandler();
}
