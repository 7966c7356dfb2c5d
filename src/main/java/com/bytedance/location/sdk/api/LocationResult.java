package com.bytedance.location.sdk.api;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for the location SDK's result (the vendor side): a device fix with its source type
 * (1 GPS, 2 network) and whether it is the device's last known fix (cache). No geocoding here:
 * the address parts stay empty.
 */
public class LocationResult {
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;

    private final Location mLocation;
    private final int mLocationType;
    private final boolean mCache;

    public LocationResult(Location location, int locationType, boolean cache) {
        mLocation = location;
        mLocationType = locationType;
        mCache = cache;
    }

    public double getLatitude() { return mLocation.getLatitude(); }
    public double getLongitude() { return mLocation.getLongitude(); }
    public double getAltitude() { return mLocation.getAltitude(); }
    public double getAccuracy() { return mLocation.getAccuracy(); }
    public long getTime() { return mLocation.getTime(); }
    public int getLocationType() { return mLocationType; }
    public boolean isCache() { return mCache; }
    public String getAddress() { return null; }
    public String getCountry() { return null; }
    public String getCountryCode() { return null; }
    public List<String> getAdministrativeAreas() { return null; }
    public String getCity() { return null; }
    public String getCityCode() { return null; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
}
