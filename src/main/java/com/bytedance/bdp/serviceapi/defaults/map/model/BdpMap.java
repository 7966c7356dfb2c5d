package com.bytedance.bdp.serviceapi.defaults.map.model;

/**
 * A map instance of the host's map SDK (map view, markers, routes); returned by
 * BdpMapService.createMapInstance, null when the host has no map.
 */
public interface BdpMap {
}
