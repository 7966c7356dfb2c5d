/*
 * Adapts Picasso-based loading to the host's image service interface. loadImage hands the options
 * straight to PicassoLoader. startImagePreviewActivity packs the URL list, selected index and
 * params into an Intent under the same three keys that PreviewImageActivity reads back.
 */
package com.bytedance.bdp.service.plug.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService;

import java.util.ArrayList;
import java.util.List;

@BdpServiceImpl(
        services = {BdpImageService.class},
        desc = "Picasso实现的图片加载服务",
        owner = "jdoe",
        priority = -9,
        title = "Picasso图片加载服务")
public class PicassoImageService implements BdpImageService {
    @Override
    public void loadImage(Context context, BdpLoadImageOptions imageOptions) {
        PicassoLoader.load(context, imageOptions);
    }

    @Override
    public boolean startImagePreviewActivity(Activity activity, String params, List<String> imageUrls, int selectedIndex) {
        // A null list returns false and starts nothing; otherwise true is returned once
        // startActivity has been called.
        if (imageUrls == null) {
            return false;
        }
        // The copy is needed because putStringArrayListExtra takes an ArrayList, while callers may
        // pass any List.
        ArrayList<String> items = new ArrayList<String>(imageUrls);
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("params", params);
        intent.putStringArrayListExtra("images", items);
        activity.startActivity(intent);
        return true;
    }
}
