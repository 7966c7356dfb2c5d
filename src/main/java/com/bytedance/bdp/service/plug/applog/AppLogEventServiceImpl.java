/*
 * Sends analytics events through AppLog, routing the two event formats to two different AppLog
 * classes.
 */
package com.bytedance.bdp.service.plug.applog;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * desc: 埋点
 */
@BdpServiceImpl(owner = "owner_a", title = "基于AppLog(TEA)", priority = -9, desc = "通过AppLog进行埋点", services = BdpEventService.class)
public class AppLogEventServiceImpl  implements BdpEventService {
    @Override
    public void sendEventV1(String tag, String label, String category, long value, long ext_value, JSONObject extra) {
        // The V1 form needs a context, taken from the host Application held by the
        // BdpContextService that BdpManager returns; every other argument passes through
        // unchanged.
        AppLog.onEvent(
                BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
                tag, label, category, value, ext_value, extra
        );
    }

    @Override
    public void sendEventV3(String eventName, JSONObject extra) {
        // V3 calls the static onEventV3 of the com.bytedance.applog AppLog class, which takes no
        // context.
        com.bytedance.applog.AppLog.onEventV3(eventName, extra);
    }
}
