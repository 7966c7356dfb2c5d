/*
 * Declares the host routing contract that opens host pages: schema links, web views, video,
 * profile, customer service, the external browser, address picking and QR scanning. Six methods
 * return a boolean; jumpToWebView, both openChooseAddress overloads and openScanCode return void,
 * and the last three report their outcome through AddressCallback or QrCodeCallback instead.
 */
package com.bytedance.bdp.serviceapi.hostimpl.router;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.router.callback.AddressCallback;
import com.bytedance.bdp.serviceapi.hostimpl.router.callback.QrCodeCallback;

@BdpService(
        title = "宿主路由接口定义",
        category = "路由",
        desc = "这是一个打开宿主相关页面的接口合集",
        since = "6.0.0",
        owner = "owner.alpha")
public interface BdpRouterService extends IBdpService {
    /**
    *  通过schema打开宿主页面
     */
    @Method(desc = "通过schema打开宿主页面") boolean openSchema(
        @Param(desc = "调用Activity") Activity context, @Param(desc = "打开schema") String schema);

    /**
     * Takes a Context rather than an Activity, and showHeaderBar says whether the opened web view
     * page shows a header bar.
     */
    @Method(desc="打开宿主Webview页面")
    void jumpToWebView(@Param(desc="调用上下文") Context context, @Param(desc="URL") String url, @Param(desc="Webview Title") String title,
                       @Param(desc="是否显示Header Bar") boolean showHeaderBar);

    @Method(desc="跳转到视频展示页面") @Return(desc="跳转是否成功")
    boolean openVideoView(@Param(desc="调用Activity") final Activity activity, @Param(desc="视频group_id") final String videoGroupKey);

    @Method(desc="打开宿主个人页面")
    boolean openProfile(@Param(desc="调用Activity") Activity activity, @Param(desc="用户Id")String userId);

    /**
     * Reports only whether the feature is supported; openCustomerService below does the actual
     * opening.
     */
    @Method(desc="宿主是否支持客服消息功能") @Return(desc="是否支持")boolean supportCustomerService();
    @Method(desc="打开客服消息页面")
    boolean openCustomerService(@Param(desc="调用Context") Context ctx, @Param(desc="客服消息页面的URL")String disallowMessage);

    /**
     * fromDownload marks whether the browser is opened because of a file download.
     */
    @Method(desc="打开手机浏览器") @Return(desc="跳转是否成功")
    boolean openWebBrowser(@Param(desc="打开上下文") Context context, @Param(desc="打开URL") String url, @Param(desc="是否是因为下载文件打开浏览器") boolean fromDownload);

    @Method(desc="打开宿主选择邮寄地址页面")
    void openChooseAddress(@Param(desc="调用Activity") Activity activity, @Param(desc="选择邮寄地址结果") AddressCallback callback);
    /**
     * Overload that also passes an address id alongside the callback.
     */
    @Method(desc="打开宿主选择邮寄地址页面")
    void openChooseAddress(@Param(desc="调用Activity") Activity activity, @Param(desc="邮寄地址id") String addressId, @Param(desc="选择邮寄地址结果") AddressCallback callback);

    @Method(desc="打开宿主扫码页面")
    void openScanCode(@Param(desc="调用Activity") Activity activity, @Param(desc="扫码页面结果回调") QrCodeCallback callback);
}
