/*
 * Gives callers static entry points for getting an image request manager from a Context or a View,
 * and for wrapping a View in a ViewWrapper. Each method first calls PatchProxy.proxy, passing the
 * shared changeQuickRedirect field and its own numeric id; when the result reports isSupported,
 * its result is returned in place of the default path.
 */
package com.dalridex.live.ui.image;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ex.glide.GlideAccess;
import com.ss.android.ex.glide.GlideRequestManager;

public class GlideUtils {

    /**
     * Read on every call of each method here and handed to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GlideRequestManager with(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24297);
        if (proxy.isSupported) {
            return (GlideRequestManager) proxy.result;
        }
        return GlideAccess.with(context);
    }

    public static GlideRequestManager with(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24301);
        if (proxy.isSupported) {
            return (GlideRequestManager) proxy.result;
        }
        return GlideAccess.withView(view);
    }

    public static ViewWrapper getViewWrapper(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24302);
        if (proxy.isSupported) {
            return (ViewWrapper) proxy.result;
        }
        return new ViewWrapper(view);
    }
}
