/*
 * Forwards an operation on an earlier request to VerifyNetRequestService: the parent handler
 * supplies the parsed params, and this class passes their requestTaskId and operationType on
 * unchanged before replying.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.verify;

import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyNetRequestService;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.verify.handler.VerifyRequestTaskHandler;

/**
 * Aborts a card's request made by createVerifyRequestTask, named by its requestTaskId.
 */
public class OperateVerifyRequestTaskHandler extends VerifyRequestTaskHandler {

    public OperateVerifyRequestTaskHandler(IApiRuntime apiRuntime, ApiInfoEntity apiInfo) {
        super(apiRuntime, apiInfo);
    }

    @Override
    public void handleWithParams(VerifyRequestTaskParams p, ApiInvokeInfo apiInvokeInfo) {
        // ok is sent once operateRequest returns, without any check that the id names a live
        // request.
        getContext().getService(VerifyNetRequestService.class).operateRequest(p.requestTaskId, p.operationType);
        callbackOk();
    }
}
