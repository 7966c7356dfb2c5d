/*
 * Shows a given place by launching BdpMapActivity with the place details packed as intent extras.
 * Choosing a location is not handled and always reports false.
 */
package com.bytedance.bdp.appbase.api.impl;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.appbase.locate.map.BdpMapActivity;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.location.LocationChooseParams;

@BdpServiceImpl(desc = "",
        title = "基于BdpMapActivity",
        services = {BdpHostMapNativeService.class},
        priority = -10,
        owner = "dev.beta")
public class MapNativeServiceImpl implements BdpHostMapNativeService {
    @Override
    public boolean chooseLocation(Activity activity, LocationChooseParams params) {
        // Neither argument is touched; callers receive false every time and must treat location
        // choosing as not done by this implementation.
        return false;
    }

    @Override
    public boolean openLocation(final Activity activity, String name, String address, double latitude, double longitude, int scale, String accuracy) {
        Intent intent = new Intent(activity, BdpMapActivity.class);
        // These keys carry the values to BdpMapActivity; latitude and longitude travel as double
        // extras and scale as an int extra, so a reader needs the matching typed getters.
        intent.putExtra("name", name);

        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("scale", scale);



        // The caller's activity starts the map screen, and true is returned as soon as the launch
        // is requested, without waiting for the map to show.
        activity.startActivity(intent);
        return true;
    }
}
