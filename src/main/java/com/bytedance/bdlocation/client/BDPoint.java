/*
 * Holds a latitude and longitude pair that is set once by the constructor and only read back
 * through the getters.
 */
package com.bytedance.bdlocation.client;

/** A point by latitude and longitude. */
public class BDPoint {
    private final double mLatitude;
    private final double mLongitude;

    public BDPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() { return mLatitude; }

    public double getLongitude() { return mLongitude; }
}
