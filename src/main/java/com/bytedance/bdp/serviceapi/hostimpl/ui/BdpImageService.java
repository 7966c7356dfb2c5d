/*
 * Host image contract in two parts. loadImage hands a context and an option set to the host's
 * loader and returns nothing, so callers get no outcome from the call itself.
 * startImagePreviewActivity opens a preview screen from a url, a url list and an index, and its
 * boolean reports whether that screen opened.
 */
package com.bytedance.bdp.serviceapi.hostimpl.ui;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;

import java.util.List;

@BdpService(category = "图片加载服务", desc = "图片加载服务，用于加载图片，以及图片预览", owner = "sam.taylor", since = "5.0.0", title = "图片加载服务")
public interface BdpImageService extends IBdpService {

    @Method(desc = "创建一个地图实例。")
    @Return(desc = "void返回值")
    void loadImage(Context context, BdpLoadImageOptions options);

    @Method(desc = "开启图片预览的Activity")
    @Return(desc = "如果为真，就是打开成功，如果为假，就是打开失败")
    boolean startImagePreviewActivity(Activity activity, String url, List<String> urls, int providerIndex);
}
