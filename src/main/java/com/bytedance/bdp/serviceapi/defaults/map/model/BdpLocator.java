package com.bytedance.bdp.serviceapi.defaults.map.model;

/**
 * A locating controller of the host's map SDK (locate, stop, POI search); returned by
 * BdpMapService.createLocateInstance.
 */
public interface BdpLocator {
}
