/*
 * Declines every routing request: methods that return a boolean return false, methods with a
 * callback report false to it at once when it is not null, and jumpToWebView does nothing.
 */
package com.bytedance.bdp.bdpplatform.service.router;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;
import com.bytedance.bdp.serviceapi.hostimpl.router.callback.AddressCallback;
import com.bytedance.bdp.serviceapi.hostimpl.router.callback.QrCodeCallback;

/**
 * 空实现处理类
 */
@BdpServiceImpl(services = BdpRouterService.class, priority = -10, owner = "alex.moore",
        title = "空实现", desc = "")
public class RouterServiceImpl implements BdpRouterService {
    @Override
    public boolean supportCustomerService() {
        // False, so callers see customer service as unavailable; openCustomerService below also
        // returns false.
        return false;
    }

    @Override
    public boolean openCustomerService(Context context, String ext) {
        return false;
    }

    @Override
    public void openScanCode(Activity activity, QrCodeCallback qrCodeCallback) {
        if (qrCodeCallback != null) {
            // The result is reported synchronously on the calling thread, before this method
            // returns.
            qrCodeCallback.onResult(false);
        }
    }

    @Override
    public boolean openProfile(Activity activity, String uid) {
        return false;
    }

    @Override
    public boolean openWebBrowser(Context context, String url, boolean isNewTask) {
        return false;
    }

    /**
     * Empty body: no web view is opened and the caller gets no result.
     */
    @Override
    public void jumpToWebView(Context ctx, String url, String title, boolean dragEnabled) {

    }

    @Override
    public void openChooseAddress(Activity context, AddressCallback addressCallback) {
        if (addressCallback != null) {
            addressCallback.onResult(false);
        }
    }

    @Override
    public void openChooseAddress(Activity context, String type, AddressCallback addressCallback) {
        if (addressCallback != null) {
            addressCallback.onResult(false);
        }
    }

    @Override
    public boolean openVideoView(Activity activity, String url) {
        return false;
    }

    @Override
    public boolean openSchema(Activity context, String schema) {
        // False shows that the schema was not opened.
        return false;
    }
}
