/*
 * Service contract, registered through the BdpService annotation, that upper-layer code uses to
 * read the device ID and install ID. BdpAppInfoServiceImpl resolves both and can fall back to a
 * cross-process query.
 */
package com.bytedance.bdp.appbase.base.info;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
        desc = "暴露给上层业务的获取DID的接口,会处理一些跨进程获取信息的情况。",
        category = "宿主信息",
        title = "获取宿主信息接口",
        owner = "sample.owner",
        since = "7.3.0"
)
public interface BdpAppInfoService extends IBdpService {
    @Method(desc = "获取设备ID：https://docs.example/doc/315/18254/")
    @Return(desc = "返回设备DID")
    String getDeviceId();

    @Method(desc = "获取安装号：https://docs.example/doc/315/12934/")
    @Return(desc = "返回安装号")
    String getInstallId();
}
