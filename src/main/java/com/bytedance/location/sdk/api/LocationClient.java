/*
 * Turns one start() into callbacks to every registered listener: possibly a cached fix first, then
 * one callback per fix the provider reports, until stop() or destroy(). The request set before
 * start() picks the provider and the update interval, and a request changed later only counts from
 * the next start(). The system listener in mUpdates is the one piece of shared state that stop(),
 * destroy() and a repeated start() tear down, so a client has at most one live update
 * subscription.
 */
package com.bytedance.location.sdk.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.location.sdk.api.auth.KeyProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's client (the vendor side). It keeps what the builder was given
 * and reads the device through Android's LocationManager: on start the device's last known fix
 * (a cached result), then each new fix of the provider the request's mode picks (GPS, or network
 * for battery saving or without fine permission). Without a location permission it answers
 * error 100, with the provider off error 101.
 */
public class LocationClient {
    private final Builder mBuilder;
    /**
     * Listeners are told in the order they were added, and addListener skips one already present
     * (by equals), so each hears an event once.
     */
    private final List<LocationListener> mListeners = new ArrayList<>();
    private LocationRequest mRequest = new LocationRequest();
    /**
     * The system listener of the current subscription; null when none is active, set by start()
     * and cleared by stopUpdates().
     */
    private android.location.LocationListener mUpdates;

    private LocationClient(Builder builder) {
        mBuilder = builder;
    }

    public Builder getBuilder() { return mBuilder; }

    public LocationRequest getRequest() { return mRequest; }

    public void setRequest(LocationRequest request) {
        mRequest = request;
    }

    public void addListener(LocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        Context context = mBuilder.mContext;
        // The error comes only when both permissions are missing: coarse alone lets start() go on,
        // and the provider choice below then falls back to network.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            dispatch(new LocationError(LocationError.NO_PERMISSION, "no location permission"), null);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // For example, Hight_Accuracy with only coarse permission picks network, and
        // Device_Sensors with fine permission picks GPS.
        final String provider = mRequest.getMode() == LocationRequest.Mode.Battery_Saving
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (manager == null || !manager.isProviderEnabled(provider)) {
            dispatch(new LocationError(LocationError.SERVICE_OFF, "location service off"), null);
            return;
        }
        final int type = LocationManager.GPS_PROVIDER.equals(provider) ? LocationResult.TYPE_GPS : LocationResult.TYPE_NETWORK;
        // Sent before updates are requested and flagged as cache, so listeners may first see an
        // old fix; nothing is sent when the device has none.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            dispatch(new LocationError(LocationError.SUCCESS, null), new LocationResult(last, type, true));
        }
        // Drops the subscription of an earlier start(), so calling start() twice does not leave
        // two system listeners feeding this client.
        stopUpdates(manager);
        mUpdates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                dispatch(new LocationError(LocationError.SUCCESS, null), new LocationResult(location, type, false));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        // The interval is taken from the request as is (0 unless setInterval was called), with no
        // minimum distance, and fixes are delivered on the main thread.
        manager.requestLocationUpdates(provider, mRequest.getInterval(), 0f, mUpdates, Looper.getMainLooper());
    }

    public void stop() {
        stopUpdates((LocationManager) mBuilder.mContext.getSystemService(Context.LOCATION_SERVICE));
    }

    public void destroy() {
        // Updates stop before the listeners are forgotten; a later start() still works, but no one
        // is told anything until listeners are added again.
        stop();
        mListeners.clear();
    }

    private void stopUpdates(LocationManager manager) {
        if (mUpdates != null && manager != null) {
            manager.removeUpdates(mUpdates);
        }
        mUpdates = null;
    }

    private void dispatch(LocationError error, LocationResult result) {
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (LocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(error, result);
        }
    }

    /** Keeps the client's settings: app id, channel, overseas, base URL, debug, interceptor, key. */
    public static class Builder {
        final Context mContext;
        String mAppId;
        String mChannel;
        boolean mOverseas;
        String mBaseUrl;
        boolean mDebug;
        LocationInterceptor mInterceptor;
        KeyProvider mKeyProvider;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setAppId(String appId) { mAppId = appId; return this; }
        public Builder setChannel(String channel) { mChannel = channel; return this; }
        public Builder setOverseas(boolean overseas) { mOverseas = overseas; return this; }
        public Builder setBaseUrl(String baseUrl) { mBaseUrl = baseUrl; return this; }
        public Builder setDebug(boolean debug) { mDebug = debug; return this; }
        public Builder setInterceptor(LocationInterceptor interceptor) { mInterceptor = interceptor; return this; }
        public Builder setKeyProvider(KeyProvider keyProvider) { mKeyProvider = keyProvider; return this; }

        /**
         * The client keeps this builder object itself, so setters called after build() still
         * change what getBuilder() returns.
         */
        public LocationClient build() {
            return new LocationClient(this);
        }
    }
}
