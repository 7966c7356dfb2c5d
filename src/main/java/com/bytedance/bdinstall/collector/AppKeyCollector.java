/*
 * Reads the host app's manifest meta-data through PackageManager and copies one entry into the
 * header JSON under "appkey". The collector is built as required and not optional, and collect
 * returns true even when the package lookup fails.
 */
package com.bytedance.bdinstall.collector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AppKeyCollector extends HeaderCollector {

    private Context context;

    AppKeyCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    protected boolean collect(JSONObject ret) throws JSONException, SecurityException {
        String packageName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is needed, otherwise applicationInfo.metaData stays null and nothing
            // would be written.
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                ret.put("appkey", metaData.getString("UMENG_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        return true;
    }
}
