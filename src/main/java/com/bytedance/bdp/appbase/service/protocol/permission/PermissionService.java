/*
 * Declares the permission checks exposed for an app context: whether a URL counts as a safe domain
 * for a given kind, whether an API is blocked, and whether an API has whitelist permission.
 */
package com.bytedance.bdp.appbase.service.protocol.permission;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.service.ContextService;
import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

@AnyProcess
public abstract class PermissionService extends ContextService<BdpAppContext> {

    public PermissionService(BdpAppContext context) {
        super(context);
    }

    @AnyProcess
    public abstract boolean isSafeDomain(String kind, String url);

    public abstract boolean isApiInBlockList(String apiName);

    @AnyProcess
    public abstract boolean hasWhiteListApiPermission(String apiName);
}
