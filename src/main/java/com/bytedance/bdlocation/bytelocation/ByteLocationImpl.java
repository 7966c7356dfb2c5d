/*
 * Adapts a separate location SDK to the BaseLocate interface. startLocation builds a
 * LocationRequest and a LocationClient from the caller's option and from ByteLocationConfig and
 * BDLocationConfig, registers this object as the listener and starts the client. Each update
 * arrives in onLocationChanged, which either converts the result to a BDLocation and hands it to
 * geocodeAndCallback, or maps the SDK error to a BDLocationException. The callback and option
 * saved by startLocation are shared with onLocationChanged, so startLocation must run before
 * updates arrive, and stopLocation tears the client down.
 */
package com.bytedance.bdlocation.bytelocation;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.BDPoint;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.netwok.model.AoiItem;
import com.bytedance.bdlocation.netwok.model.PoiItem;
import com.bytedance.bdlocation.service.QPSController;
import com.bytedance.location.sdk.api.LocationClient;
import com.bytedance.location.sdk.api.LocationError;
import com.bytedance.location.sdk.api.LocationInterceptor;
import com.bytedance.location.sdk.api.LocationListener;
import com.bytedance.location.sdk.api.LocationRequest;
import com.bytedance.location.sdk.api.LocationResult;
import com.bytedance.location.sdk.api.auth.KeyProvider;

import java.util.List;
import java.util.Locale;

@Keep
public class ByteLocationImpl extends BaseLocate implements LocationListener {

    /**
     * LOCATION_NAME tags the start, stop and error reports and the BDLocation source, while
     * GEOCODE_TYPE is used as the exception source and as the geocode SDK name.
     */
    private final static String LOCATION_NAME = "ByteLocation";
    private final static String GEOCODE_TYPE = "ByteLocation";

    private LocationClient mLocationClient = null;
    private BDLocationClient.Callback mCallback;
    private LocationOption mOption;
    /**
     * Set by setLocale; when null, startLocation uses the device default locale for the request
     * language.
     */
    private Locale mLocale;

    @Keep
    public ByteLocationImpl(Context context, QPSController qpsController) {
        super(context, qpsController);
    }


    @Override
    public BDPoint convertGCJ02(BDPoint wgs84Point) {
        return null;
    }

    @Override
    public BDLocation geocode(BDPoint location, String language) {
        return null;
    }

    @Override
    public List<PoiItem> getPoiSync(BDPoint location, String language) {
        return null;
    }

    @Override
    public List<AoiItem> getAoiSync(BDPoint location, String language) {
        return null;
    }

    @Override
    public String getLocateName() {
        return LOCATION_NAME;
    }

    @Override
    protected boolean needBDLBS(BDLocation bdLocation) {
        return false;
    }

    @Override
    protected boolean needGeocode(BDLocation bdLocation, LocationOption locationOption) {
        return false;
    }

    @Override
    public void startLocation(BDLocationClient.Callback callback, LocationOption option, Looper looper) {
        mCallback = callback;
        mOption = option;
        LocationRequest request = new LocationRequest();
        // A priority of -1 from ByteLocationConfig means none was configured, so the request falls
        // back to 1; any other value, for example 3, is passed through unchanged.
        int priority = ByteLocationConfig.getPriority();
        if (priority != -1) {
            request.setPriority(priority);
        } else {
            request.setPriority(1);
        }

        if (mLocale != null) {
            request.setLanguage(Util.languageTag(mLocale));
        } else {
            request.setLanguage(Util.languageTag(Locale.getDefault()));
        }
        // The interval is copied from the option as is, while the mode goes through
        // transLocationModel.
        request.setInterval(option.getInterval());
        request.setMode(transLocationModel(option));
        // A new client is built on every call; overseas mode is the inverse of the Chinese-channel
        // flag, so a Chinese channel gives setOverseas(false).
        LocationClient.Builder builder = new LocationClient.Builder(BDLocationConfig.getContext())
                .setAppId(ByteLocationConfig.getAppId())
                .setChannel(ByteLocationConfig.getChannel())
                .setOverseas(!BDLocationConfig.isChineseChannel())
                .setBaseUrl(BDLocationConfig.getBaseUrl())
                .setDebug(BDLocationConfig.isDebug());
        // The interceptor and key are optional: a null interceptor or an empty key leaves that
        // builder setting untouched.
        LocationInterceptor interceptor = ByteLocationConfig.getInterceptor();
        String key = ByteLocationConfig.getKey();
        if (interceptor != null) {
            builder.setInterceptor(interceptor);
        }
        if (!TextUtils.isEmpty(key)) {
            builder.setKeyProvider(KeyProvider.create(key));
        }
        mLocationClient = builder.build();
        mLocationClient.setRequest(request);
        mLocationClient.addListener(this);
        mLocationClient.start();
        // The start is reported only after the client has been configured and started.
        onLocateStart(LOCATION_NAME);
    }

    @Override
    public void onLocationChanged(LocationError error, LocationResult locationResult) {
        // The success path relies on the option and callback stored by startLocation.
        if (error.isSuccess()) {
            BDLocation bdLocation = transform(locationResult, mOption);
            geocodeAndCallback(bdLocation, mOption, mCallback);
        } else {
            // On failure the exception goes, in this order, to the controller, to the caller's
            // callback and to the base class's error reporting.
            BDLocationException exception = mapBDException(error.getCode(), error.getMessage());
            mController.callbackError(exception);
            mCallback.onError(exception);
            onLocateError(LOCATION_NAME, exception);
        }
    }

    @Override
    public void stopLocation() {
        // The field is copied to a local and cleared before teardown, so a second stopLocation
        // finds null, skips the client calls and only reports the stop again.
        LocationClient client = mLocationClient;
        mLocationClient = null;
        if (client != null) {
            client.removeListener(this);
            client.stop();
            client.destroy();
        }
        onLocateStop(LOCATION_NAME);
    }

    /**
     * Only codes 100 and 101 get fixed messages with codes "6" and "7"; any other code, for
     * example 42, keeps the SDK message, gets code "11" and also records that message under the
     * extra locate_fail_reason.
     */
    private BDLocationException mapBDException(int code, String errorMsg) {
        BDLocationException exception ;
        if (code == 100) {
            exception = new BDLocationException("No Location Permission", GEOCODE_TYPE, "6");
        } else if (code == 101) {
            exception = new BDLocationException("定位服务没有开启，请在设置中打开定位服务开关", GEOCODE_TYPE, "7");
        }else {
            exception = new BDLocationException(errorMsg, GEOCODE_TYPE, "11");
            exception.addExtra("locate_fail_reason",errorMsg);
        }
        return exception;
    }
    
    /**
     * Copies the SDK result field by field into a new BDLocation; the result's time fills both
     * locationMs and time, and the accuracy is narrowed to float.
     */
    private BDLocation transform(LocationResult result, LocationOption option) {
        final int geocodeMode = option.geocodeMode();
        final BDLocation bdLocation = new BDLocation(GEOCODE_TYPE, LOCATION_NAME);

        // Only geocode mode 2 marks this provider as the location's geocode SDK.
        if (geocodeMode == 2) {
            bdLocation.setGeocodeSDKName(GEOCODE_TYPE);
        }
        bdLocation.setLatitude(result.getLatitude());
        bdLocation.setLongitude(result.getLongitude());
        bdLocation.setAltitude(result.getAltitude());
        bdLocation.setAddress(result.getAddress());
        bdLocation.setCountry(result.getCountry());
        // The area list is read by position: for ["A", "B", "C"] the first entry becomes the
        // administrative area, the second the sub-administrative area, and the rest are ignored; a
        // null or empty list leaves both unset.
        List<String> area = result.getAdministrativeAreas();
        if(area != null && !area.isEmpty()) {
            bdLocation.setAdministrativeArea(area.get(0));
            if(area.size() > 1) {
                bdLocation.setSubAdministrativeArea(area.get(1));
            }
        }
        bdLocation.setCity(result.getCity());
        bdLocation.setDistrict(result.getDistrict());
        bdLocation.setCache(result.isCache());

        bdLocation.setStreet(result.getStreet());
        bdLocation.setLocationMs(result.getTime());

        bdLocation.setCityCode(result.getCityCode());
        bdLocation.setCountryCode(result.getCountryCode());
        bdLocation.setCountry(result.getCountry());
        bdLocation.setTime(result.getTime());
        bdLocation.setStreet(result.getStreet());
        bdLocation.setAccuracy((float) result.getAccuracy());
        bdLocation.setLocationType(transByteTypeToBDType(result.getLocationType()));
        return bdLocation;
    }

    /**
     * Only affects requests built by later startLocation calls, since the language is read when
     * the request is created.
     */
    @Override
    public void setLocale(Locale locale) {
        mLocale = locale;
    }


    /**
     * Option modes 0 and 1 map to Battery_Saving and Device_Sensors; every other value, including
     * negative ones, falls through to Hight_Accuracy.
     */
    private LocationRequest.Mode transLocationModel(LocationOption locationOption) {
        int mode = locationOption.getMode();
        if (mode == 0) {
            return LocationRequest.Mode.Battery_Saving;
        } else if (mode == 1) {
            return LocationRequest.Mode.Device_Sensors;
        } else {
            return LocationRequest.Mode.Hight_Accuracy;
        }
    }

    // Maps the SDK's location source type to the BDLocation location type.
    private int transByteTypeToBDType(int type) {
        // Source types 10, 6, 1, 2 and 5 become 1, 6, 2, 3 and 7; any other type, for example 4,
        // returns 0.
        if (type == 10) {
            return 1;
        } else if(type == 6) {
            return 6;
        } else if(type == 1) {
            return 2;
        }  else if(type == 2) {
            return 3;
        } else if(type == 5) {
            return 7;
        } else {
            return 0;
        }
    }
}
