/*
 * Abstract base that adds nothing to AbsTwinApiHandler: its single constructor passes the runtime
 * and API info straight to the parent.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;

public abstract class BaseTwinApiHandler extends AbsTwinApiHandler {

    public BaseTwinApiHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
