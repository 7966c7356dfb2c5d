/*
 * Adds the id from DeviceIdProvider.getCdid to the header under "cdid"; the collector is built as
 * required and not optional.
 */
package com.bytedance.bdinstall.collector;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdinstall.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidCollector extends HeaderCollector {
    private final Context context;

    CdidCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    protected boolean collect(JSONObject json) throws JSONException, SecurityException {
        String cdid = DeviceIdProvider.getCdid(context);
        // A null or empty id writes nothing and makes collect return false instead of true.
        if (!TextUtils.isEmpty(cdid)) {
            json.put("cdid", cdid);
            return true;
        } else {
            return false;
        }
    }
}
