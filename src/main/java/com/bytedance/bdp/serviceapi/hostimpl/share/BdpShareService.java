/*
 * Declares the host-side sharing operations that mini-program code calls through the service
 * framework. These are launching a publisher, showing a share dialog, registering a fallback
 * publish callback, and asking whether a channel is blocked or whether picture tokens are
 * supported. Every method is abstract, so behaviour and threading come entirely from the host's
 * implementation.
 */
package com.bytedance.bdp.serviceapi.hostimpl.share;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(category = "分享", desc = "这是使用宿主相关分享能力接口合集", owner = "alex.morgan", since = "6.0.0", title = "宿主分享接口定义")
public interface BdpShareService extends IBdpService {

    @Method(desc = "调起各种发布器")
    @Return(desc = "调起各种发布器成功与否")
    boolean share(@Param(desc = "调用Activity") Activity activity,
                  @Param(desc = "包含各种小程序信息，以及发布需要的基本信息,shareInfoModel中包含inner_channel信息，\n" +
                          "现在已存的channel有video和article，宿主通过该字段判断具体调起哪个发布器") ShareInfo2 shareInfo,
                  @Param(desc = "发布成功失败回调") PublishCallback callback);

    /**
     * Per its doc text, share() falls back to a callback registered here when it is given none, so
     * register one before any share() call that passes no callback.
     */
    @Method(desc = "注册分享回调，share()接口没有传callback的话会从注册的这个取")
    void registerShareCallback(@Param(desc = "发布成功失败回调") PublishCallback callback);

    @Method(desc = "展示分享的 dialog")
    void openShareDialog(@Param(desc = "调用Activity") Activity activity,
                         @Param(desc = "分享信息") ShareInfo2 shareInfo,
                         @Param(desc = "分享回调") ShareCallback callback,
                         @Param(desc = "是否图片口令，目前主要用于头条") boolean isPictureToken);

    @Method(desc = "是否封禁某些分享渠道")
    @Return(desc = "是否封禁")
    boolean isBlockChannelDefault(
            @Param(desc = "分享渠道")
                    String channel, @Param(desc = "是否是小程序") boolean isMiniApp);

    @Method(desc = "是否支持图片口令（目前应该只有头条支持）")
    @Return(desc = "是否支持")
    boolean isSupportPictureToken();

}
