package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.BDLocation;

/** The SDK's client side: what a caller of a locator hears. */
public class BDLocationClient {

    /** A locator's answer: each fix, or the error that ended the attempt. */
    public interface Callback {
        void onLocationChanged(BDLocation location);

        void onError(BDLocationException exception);
    }
}
