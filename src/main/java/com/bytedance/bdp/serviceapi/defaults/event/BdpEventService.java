/*
 * Declares the host-backed analytics service with two ways to send an event: a V1 form built from
 * category, tag, label, two primitive long values and an extra JSON object, and a V3 form made of
 * an event name plus a JSON parameter object.
 */
package com.bytedance.bdp.serviceapi.defaults.event;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import org.json.JSONObject;

@BdpService(title = "埋点", owner = "jdoe", category = "埋点", desc = "通过宿主的埋点能力进行埋点", since = "8.4.0")
public interface BdpEventService extends IBdpService {

    @Method(desc = "发送V1埋点")
    void sendEventV1(
            @Param(desc = "埋点category") String category,
            @Param(desc = "埋点tag") String tag,
            @Param(desc = "埋点label") String label,
            @Param(desc = "埋点value") long value,
            @Param(desc = "埋点extraValue") long extraValue,
            @Param(desc = "埋点extraJson") JSONObject extraJson);

    @Method(desc = "发送V3埋点")
    void sendEventV3(@Param(desc = "事件名称") String eventName, @Param(desc = "埋点参数") JSONObject params);
}
