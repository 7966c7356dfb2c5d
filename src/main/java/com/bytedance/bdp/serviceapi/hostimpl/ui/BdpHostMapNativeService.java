package com.bytedance.bdp.serviceapi.hostimpl.ui;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.location.LocationChooseParams;

/**
 * Map screens supplied by the host. Both methods return whether the host handled the request. The
 * Activity is passed for its class loader.
 */
@BdpService
public interface BdpHostMapNativeService extends IBdpService {

    /**
     * 用于查看地理位置
     * @param classLoaderActivity classLoader
     * @param name name
     * @param address addr
     * @param longitude 经度
     * @param latitude 纬度
     * @param scale scale
     * @param poiString poi
     */
    boolean openLocation(Activity classLoaderActivity, String name, String address, double longitude, double latitude, int scale, String poiString);

    /**
     * 用于选取位置
     * @param classLoaderActivity ClassLoader
     * @param chooseLocationParams params
     */
    boolean chooseLocation(Activity classLoaderActivity,
                           LocationChooseParams chooseLocationParams);
}
