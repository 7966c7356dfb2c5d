/*
 * Declares a factory for monitor handles. A caller supplies a Context, the host app ID, a JSON
 * header and a list of report URLs, and gets back a MonitorHandle through which later monitoring
 * runs.
 */
package com.bytedance.bdp.serviceapi.defaults.monitor;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.List;

import org.json.JSONObject;

/**
 * 监控服务,内部宿主一般对接端监控
 */
@BdpService(
        title = "bdp监控服务",
        owner = "tgreen",
        category = "监控",
        desc = "监控服务,示例公司内部宿主一般对接端监控",
        since = "8.4.0"
)
public interface BdpMonitorService extends IBdpService {
    /**
     * reportUrls is a List, so one handle can be configured with several report addresses.
     */
    @Method(
            desc = "创建一个Monitor对象"
    )
    MonitorHandle createMonitor(
            @Param(desc = "上下文") Context context,
            @Param(desc = "宿主AID") String aid,
            @Param(desc = "JSON 形式 header") JSONObject header,
            @Param(desc = "配置的上报地址") List<String> reportUrls
    );
}
