/*
 * Host hook for favourites: the host supplies custom collect texts as a CollectShowInfo and
 * handles how a collect outcome is shown.
 */
package com.bytedance.bdp.serviceapi.hostimpl.collect;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
    category = "收藏",
    owner = "lisi",
    title = "收藏展示信息自定义",
    desc = "获取收藏自定义文案和处理收藏结果"
)
public interface BdpCollectService extends IBdpService {

  /**
   * isAfterCollect is the only input besides the context for choosing which texts to return.
   */
  @Method(
      desc = "获取宿主自定义收藏结果文案，比如收藏成功、收藏失败、未登录等"
  )
  CollectShowInfo getBdpCollectShowInfo(Context context, boolean isAfterCollect);

  /**
   * Receives both the success and the failure text together with the outcome flags; the boolean
   * result has no Return annotation.
   */
  @Method(
      desc = "处理收藏结果，主要是收藏结果提示"
  )
  boolean handleCollectResult(
      boolean isSuccess,
      boolean isDismiss,
      boolean hideMiniApp,
      Activity activity,
      String bdpAppName,
      String successContent,
      String failedContent
  );
}
