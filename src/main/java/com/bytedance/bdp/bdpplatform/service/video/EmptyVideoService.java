/*
 * Offers no video support: getVideoEditor returns null for any context and app code, and
 * queryVideoFeature answers false for every feature.
 */
package com.bytedance.bdp.bdpplatform.service.video;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.video.BdpVideoService;
import com.bytedance.bdp.serviceapi.hostimpl.video.VideoEditor;

@BdpServiceImpl(priority = -10, title = "空实现", desc = "", owner = "owner.two", services = BdpVideoService.class)
public class EmptyVideoService implements BdpVideoService {
    /**
     * Callers get null here, since no editor is ever created.
     */
    @Override
    public VideoEditor getVideoEditor(Context context, String appCode) {
        return null;
    }

    @Override
    public boolean queryVideoFeature(int feature) {
        return false;
    }
}
