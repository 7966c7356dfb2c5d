/*
 * Declares a host service that returns cloud-controlled Settings configuration as a JSONObject,
 * looked up by settings name.
 */
package com.bytedance.bdp.serviceapi.hostimpl.setting;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import org.json.JSONObject;

@BdpService(
        title = "获取宿主Settings配置",
        category = "Settings",
        desc = "宿主侧Settings 云控配置服务，公司内部一般接Settings",
        owner = "owner.epsilon",
        since = "8.4.0")
public interface BdpHostSettingService extends IBdpService {
    /**
     * Each call takes one settings name and yields that setting's content as an org.json
     * JSONObject rather than a raw string.
     */
    @Method(desc = "获取宿主Settings内容")
    @Return(desc = "返回宿主Settings\n")
    JSONObject getSettingJson(@Param(desc = "settings名称") String settingName);
}
