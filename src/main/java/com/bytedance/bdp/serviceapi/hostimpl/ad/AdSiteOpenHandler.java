package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Opens the landing page of a mini-app's site (BdpAdService.createAdSiteOpenHandler).
 */
public interface AdSiteOpenHandler {
}
