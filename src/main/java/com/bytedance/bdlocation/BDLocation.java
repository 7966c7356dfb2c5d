/*
 * Extends Location with the SDK's own fields. The locate name is fixed at construction, while
 * address parts and source data are set afterwards. BaseLocate.geocodeAndCallback does this when
 * it copies a geocoder's result into a fix.
 */
package com.bytedance.bdlocation;

import android.location.Location;

/**
 * A location as the SDK hands it to its callers: the position (Location's fields) with the address
 * parts, where it came from (locator and geocoder names, location type) and whether it was a
 * cached fix.
 */
public class BDLocation extends Location {
    /**
     * The only final field: the name of the locator that made the fix, given together with the
     * provider.
     */
    private final String mLocateName;
    /**
     * geocodeAndCallback sets this only when it geocodes the fix and gets a result; otherwise it
     * keeps what it had, null by default.
     */
    private String mGeocodeSDKName;
    private String mAddress;
    private String mCountry;
    private String mCountryCode;
    private String mAdministrativeArea;
    private String mSubAdministrativeArea;
    private String mCity;
    private String mCityCode;
    private String mDistrict;
    private String mStreet;
    /**
     * False unless set; marks a fix served from a cache rather than freshly measured.
     */
    private boolean mCache;
    /**
     * Zero unless set; kept apart from Location's own time field.
     */
    private long mLocationMs;
    /**
     * An int whose values are not defined here; zero unless set.
     */
    private int mLocationType;

    public BDLocation(String provider, String locateName) {
        super(provider);
        mLocateName = locateName;
    }

    public String getLocateName() { return mLocateName; }
    public String getGeocodeSDKName() { return mGeocodeSDKName; }
    public void setGeocodeSDKName(String name) { mGeocodeSDKName = name; }
    public String getAddress() { return mAddress; }
    public void setAddress(String address) { mAddress = address; }
    public String getCountry() { return mCountry; }
    public void setCountry(String country) { mCountry = country; }
    public String getCountryCode() { return mCountryCode; }
    public void setCountryCode(String countryCode) { mCountryCode = countryCode; }
    public String getAdministrativeArea() { return mAdministrativeArea; }
    public void setAdministrativeArea(String area) { mAdministrativeArea = area; }
    public String getSubAdministrativeArea() { return mSubAdministrativeArea; }
    public void setSubAdministrativeArea(String area) { mSubAdministrativeArea = area; }
    public String getCity() { return mCity; }
    public void setCity(String city) { mCity = city; }
    public String getCityCode() { return mCityCode; }
    public void setCityCode(String cityCode) { mCityCode = cityCode; }
    public String getDistrict() { return mDistrict; }
    public void setDistrict(String district) { mDistrict = district; }
    public String getStreet() { return mStreet; }
    public void setStreet(String street) { mStreet = street; }
    public boolean isCache() { return mCache; }
    public void setCache(boolean cache) { mCache = cache; }
    public long getLocationMs() { return mLocationMs; }
    public void setLocationMs(long locationMs) { mLocationMs = locationMs; }
    public int getLocationType() { return mLocationType; }
    public void setLocationType(int locationType) { mLocationType = locationType; }
}
