/*
 * Implements host sharing with no effect: nothing is shared, no dialog opens, callbacks are
 * neither kept nor invoked, and every capability query answers false.
 */
package com.bytedance.bdp.bdpplatform.service.share;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService;
import com.bytedance.bdp.serviceapi.hostimpl.share.PublishCallback;
import com.bytedance.bdp.serviceapi.hostimpl.share.ShareCallback;
import com.bytedance.bdp.serviceapi.hostimpl.share.ShareInfo2;

@BdpServiceImpl(priority = -10, title = "空实现", desc = "", owner = "owner.two", services = BdpShareService.class)
public class EmptyShareService implements BdpShareService {
    /**
     * Returns false and never calls the callback.
     */
    @Override
    public boolean share(Activity activity, ShareInfo2 shareInfo, PublishCallback callback) {
        return false;
    }

    @Override
    public void openShareDialog(Activity activity, ShareInfo2 shareInfo, ShareCallback shareCallback, boolean isNew) {

    }

    /**
     * Returns false whatever defaultValue is, so every channel reads as not blocked.
     */
    @Override
    public boolean isBlockChannelDefault(String shareChannel, boolean defaultValue) {
        return false;
    }

    @Override
    public void registerShareCallback(PublishCallback publishCallback) {

    }

    /**
     * Picture tokens are reported as unsupported.
     */
    @Override
    public boolean isSupportPictureToken() {
        return false;
    }
}
