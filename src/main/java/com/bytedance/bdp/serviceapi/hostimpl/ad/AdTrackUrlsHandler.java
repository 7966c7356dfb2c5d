package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Sends an ad's third-party tracking urls (BdpAdService.createAdTrackUrlsHandler).
 */
public interface AdTrackUrlsHandler {
}
