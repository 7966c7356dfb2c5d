package com.bytedance.location.sdk.api;

/** Stand-in for the location SDK's listener (the vendor side): each fix or error of the client. */
public interface LocationListener {
    void onLocationChanged(LocationError error, LocationResult locationResult);
}
