package com.bytedance.bdp.appbase.service.permission;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.service.protocol.domains.DomainService;
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService;

import java.util.List;
import java.util.Map;

/**
 * The platform's api/domain permissions of an app: a url is safe when its host is one of the
 * domains the app configured for that kind (DomainService); no api is blocked, every api is allowed.
 */
public class PermissionServiceImpl extends PermissionService {

    public PermissionServiceImpl(BdpAppContext context) {
        super(context);
    }

    @Override
    public boolean isSafeDomain(String kind, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        DomainService domainService = getAppContext().getService(DomainService.class);
        Map<String, List<String>> domainMap = domainService == null ? null : domainService.getDomainMap();
        List<String> domains = domainMap == null ? null : domainMap.get(kind);
        if (domains == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String domain : domains) {
            String domainHost = domain.contains("://") ? Uri.parse(domain).getHost() : domain;
            if (host != null && host.equalsIgnoreCase(domainHost)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isApiInBlockList(String apiName) {
        return false;
    }

    @Override
    public boolean hasWhiteListApiPermission(String apiName) {
        return true;
    }
}
