/*
 * Declares a host service that converts a launchFrom value carried by a schema into the host's own
 * launch scene string.
 */
package com.bytedance.bdp.serviceapi.hostimpl.scene;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
        title = "从宿主获取启动场景值",
        category = "场景值",
        desc = "根据schema带的launchFrom，转换成对应宿主的启动场景值",
        owner = "owner.delta"
)
public interface BdpSceneService extends IBdpService {
    public String getScene(String launchFrom);
}
