/*
 * Static entry points that pass every call straight to the ShareSdkManager singleton and keep no
 * state of their own. Initialization is expected before channels are registered or content is
 * shared.
 */
package com.bytedance.ug.sdk.share;

import android.app.Application;

import com.bytedance.ug.sdk.share.api.config.ShareInitConfig;
import com.bytedance.ug.sdk.share.api.model.listener.ShareCallback;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

public class ShareSdk {
    /**
     * Initializes with the manager's default setup. Use initWithConfig to supply a ShareInitConfig
     * instead.
     */
    public static void init(Application application) {
        ShareSdkManager.getInstance().init(application);
    }

    public static void initWithConfig(Application application, ShareInitConfig shareInitConfig) {
        ShareSdkManager.getInstance().init(application, shareInitConfig);
    }

    /**
     * Hands a share callback to the manager under the name registerChannel.
     */
    public static void registerChannel(ShareCallback shareCallback) {
        ShareSdkManager.getInstance().registerChannel(shareCallback);
    }

    /**
     * Shares a request: to its content's channel, or through the app's panel when it names none.
     */
    public static boolean share(PanelContent panelContent) {
        return ShareSdkManager.getInstance().share(panelContent);
    }
}
