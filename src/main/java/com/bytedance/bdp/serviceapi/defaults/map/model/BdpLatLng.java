/*
 * Holds a latitude and longitude; both fields are final, so a point never changes.
 */
package com.bytedance.bdp.serviceapi.defaults.map.model;

/** A point on the map. */
public class BdpLatLng {
    public final double latitude;
    public final double longitude;

    public BdpLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
