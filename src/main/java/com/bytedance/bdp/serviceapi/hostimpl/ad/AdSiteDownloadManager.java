package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Manages the downloads a mini-app's site page starts (BdpAdService.createAdSiteDxppManager).
 */
public interface AdSiteDownloadManager {
}
