/*
 * Answers every host method call with an "unsupported" error result and declines every host event;
 * the sync and async calls share one helper that builds that error.
 */
package com.bytedance.bdp.bdpplatform.service.hostmethod;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodCallback;
import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodResult;
import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodService;

import org.json.JSONObject;

/**
 * 宿主通用方法或事件通信, 空实现
 */
@BdpServiceImpl(services = BdpHostMethodService.class, priority = -10, owner = "sam.porter",
        title = "空实现", desc = "监听宿主事件和调用宿主方法")
public class HostMethodServiceImpl implements BdpHostMethodService {

    @Override
    public BdpHostMethodResult callHostMethodInMainProcessSync(String apiName, JSONObject params) {
        return unsupportedResult();
    }

    @Override
    public void callHostMethodInMainProcessAsync(String apiName, JSONObject params, BdpHostMethodCallback callback) {
        // Delivers the error synchronously, before this method returns; a null callback throws
        // NullPointerException because it is not checked.
        callback.onResponse(unsupportedResult());
    }

    @Override
    public boolean dispatchHostEvent(String apiName, JSONObject params) {
        // False tells the caller the event was not handled.
        return false;
    }

    @Override
    public boolean shouldCheckPermissionBeforeCallHostMethod() {
        // Still asks callers to run their permission check first, even though no call can succeed.
        return true;
    }

    private BdpHostMethodResult unsupportedResult() {
        // Builds a fresh error result on each call, so no result object is shared between callers.
        return BdpHostMethodResult.Builder.createError("feature is not supported in app").build();
    }
}
