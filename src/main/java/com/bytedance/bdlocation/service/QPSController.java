package com.bytedance.bdlocation.service;

import android.os.SystemClock;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;

/**
 * Keeps the locators' last answers so that callers need not start a source again: the last fix
 * stays usable for BDLocationConfig's max location time, the last error is kept until a fix
 * replaces it.
 */
public class QPSController {
    private BDLocation mLastLocation;
    private long mLastLocationElapsed;
    private BDLocationException mLastError;

    public synchronized void callbackLocation(BDLocation location) {
        mLastLocation = location;
        mLastLocationElapsed = SystemClock.elapsedRealtime();
        mLastError = null;
    }

    public synchronized void callbackError(BDLocationException exception) {
        mLastError = exception;
    }

    /** The last fix while it is younger than the max location time, else null. */
    public synchronized BDLocation getCachedLocation() {
        if (mLastLocation == null
                || SystemClock.elapsedRealtime() - mLastLocationElapsed > BDLocationConfig.getMaxLocationTimeMs()) {
            return null;
        }
        return mLastLocation;
    }

    public synchronized BDLocationException getLastError() {
        return mLastError;
    }
}
