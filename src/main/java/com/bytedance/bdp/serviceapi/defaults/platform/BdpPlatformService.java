/*
 * Declares the platform entry point: open launches with start-up parameters on a named platform
 * and reports status to a listener, and lifecycle events are passed through as app-info JSON plus
 * extra JSON.
 */
package com.bytedance.bdp.serviceapi.defaults.platform;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import org.json.JSONObject;

/**
 * @Description BdpPlatform相关事件定义
 */
@BdpService(
    owner = "platform.owner",
    title = "bdp启动应用",
    desc = "",
    category = "宿主",
    since = "8.4.0"
)
public interface BdpPlatformService extends IBdpService {
    void open(String openPlatform, BdpStartUpParam bdpStartUpParam, BdpAppStatusListener listener);

    /**
     * 透传bdp页面生命周期事件(第一个参数为appInfo的json， 第二个为事件的json信息）
     */
    void notifyBdpAppLifeCycleChange(String appInfo, JSONObject ext);
}
