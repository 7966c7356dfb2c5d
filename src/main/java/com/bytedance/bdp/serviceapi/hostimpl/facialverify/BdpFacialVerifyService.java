/*
 * Host service contract for liveness face verification: startFaceLive passes an activity and a
 * string parameter map to the host's face detection and reports through FaceLiveCallback.
 */
package com.bytedance.bdp.serviceapi.hostimpl.facialverify;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.MainProcess;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.HashMap;

@BdpService(
    category = "活体认证",
    owner = "lisi",
    title = "活体认证服务",
    desc = "依赖宿主侧的ailab活体人脸检测"
)
public interface BdpFacialVerifyService extends IBdpService {

  /**
   * Parameters travel as a HashMap of strings, so the caller must give every value as text.
   */
  @MainProcess
  @Method(
      desc = "开始调用宿主侧人脸识别认证接口进行活体人脸认证"
  )
  void startFaceLive(
      Activity activity,
      HashMap<String, String> paramsMap,
      FaceLiveCallback callback
  );
}
