package com.bytedance.bdlocation;

import android.content.Context;
import android.os.Looper;

import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.BDPoint;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.netwok.model.AoiItem;
import com.bytedance.bdlocation.netwok.model.PoiItem;
import com.bytedance.bdlocation.service.QPSController;
import com.bytedance.common.utility.Logger;

import java.util.List;
import java.util.Locale;

/**
 * A locator: one location source behind the SDK. Subclasses start and stop their source and turn
 * its fixes into BDLocations; this base geocodes a fix when the subclass asks for it, hands it to
 * the controller (which keeps the last one) and then to the caller's callback.
 */
public abstract class BaseLocate {
    private static final String TAG = "BDLocation";

    protected final Context mContext;
    protected final QPSController mController;

    public BaseLocate(Context context, QPSController qpsController) {
        mContext = context;
        mController = qpsController;
    }

    public abstract BDPoint convertGCJ02(BDPoint wgs84Point);

    public abstract BDLocation geocode(BDPoint location, String language);

    public abstract List<PoiItem> getPoiSync(BDPoint location, String language);

    public abstract List<AoiItem> getAoiSync(BDPoint location, String language);

    public abstract String getLocateName();

    protected abstract boolean needBDLBS(BDLocation bdLocation);

    protected abstract boolean needGeocode(BDLocation bdLocation, LocationOption locationOption);

    public abstract void startLocation(BDLocationClient.Callback callback, LocationOption option, Looper looper);

    public abstract void stopLocation();

    public abstract void setLocale(Locale locale);

    /**
     * Fills the fix's address from the geocoder when the locator needs it (a geocoder that gives
     * nothing leaves the fix as it is), then the controller keeps it and the callback hears it.
     */
    protected void geocodeAndCallback(BDLocation bdLocation, LocationOption option, BDLocationClient.Callback callback) {
        if (needGeocode(bdLocation, option)) {
            BDLocation address = geocode(new BDPoint(bdLocation.getLatitude(), bdLocation.getLongitude()),
                    Util.languageTag(Locale.getDefault()));
            if (address != null) {
                bdLocation.setAddress(address.getAddress());
                bdLocation.setCountry(address.getCountry());
                bdLocation.setCountryCode(address.getCountryCode());
                bdLocation.setAdministrativeArea(address.getAdministrativeArea());
                bdLocation.setSubAdministrativeArea(address.getSubAdministrativeArea());
                bdLocation.setCity(address.getCity());
                bdLocation.setCityCode(address.getCityCode());
                bdLocation.setDistrict(address.getDistrict());
                bdLocation.setStreet(address.getStreet());
                bdLocation.setGeocodeSDKName(address.getGeocodeSDKName());
            }
        }
        mController.callbackLocation(bdLocation);
        callback.onLocationChanged(bdLocation);
    }

    protected void onLocateStart(String locateName) {
        Logger.d(TAG, locateName + " start");
    }

    protected void onLocateStop(String locateName) {
        Logger.d(TAG, locateName + " stop");
    }

    protected void onLocateError(String locateName, BDLocationException exception) {
        Logger.d(TAG, locateName + " error " + exception.getCode() + ": " + exception.getMessage());
    }
}
