/*
 * Satisfies the ad service with factories that return null, so callers receive no landing-page
 * opener, download manager or tracking-URL handler and must handle the null themselves.
 */
package com.bytedance.bdp.bdpplatform.service.ad;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDownloadManager;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteOpenHandler;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdTrackUrlsHandler;
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService;

@BdpServiceImpl(services = BdpAdService.class, desc = "Lynx小程序依赖的下载、打开落地页和第三方检测能力", title = "Lynx小程序", priority = -10
        , owner = "sam.porter")
public class AdServiceImpl implements BdpAdService {
    @Override
    public AdSiteOpenHandler createAdSiteOpenHandler() {
        // Each create method below returns null in the same way.
        return null;
    }

    @Override
    public AdSiteDownloadManager createAdSiteDxppManager() {
        return null;
    }

    @Override
    public AdTrackUrlsHandler createAdTrackUrlsHandler() {
        return null;
    }
}
