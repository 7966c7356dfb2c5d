/*
 * Answers every settings lookup with a new empty JSONObject, whatever the key, so callers never
 * receive null and never see a setting.
 */
package com.bytedance.bdp.bdpplatform.service.setting;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.setting.BdpHostSettingService;

import org.json.JSONObject;

@BdpServiceImpl(priority = -10, title = "空实现", desc = "", owner = "owner.one", services = BdpHostSettingService.class)
public class EmptyHostSettingService implements BdpHostSettingService {
    @Override
    public JSONObject getSettingJson(String key) {
        return new JSONObject();
    }
}
