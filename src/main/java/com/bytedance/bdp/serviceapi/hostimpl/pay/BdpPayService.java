/*
 * Declares the host payment contract for launching Alipay and WeChat Pay from an Activity, each
 * reporting back through a PayCallback, plus one support check per channel. The Alipay call takes
 * a single string, either a pay URL or order info, while WeChat takes a WXPayRequest.
 */
package com.bytedance.bdp.serviceapi.hostimpl.pay;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.pay.model.WXPayRequest;

@BdpService(
        title = "支付服务",
        category = "支付",
        desc = "支付服务，包含微信、支付宝支付",
        owner = "owner.gamma",
        since = "8.4.0")
public interface BdpPayService extends IBdpService {
    @Method(desc = "调起支付宝支付")
    void doAliPay(Activity activity, String payUrlOrOrderInfo, PayCallback callback);

    @Method(desc = "调起微信支付")
    void doWXPay(Activity activity, WXPayRequest request, PayCallback callback);

    @Method(desc = "是否支持支付宝支付")
    boolean isSupportAliPay();

    @Method(desc = "是否支持微信支付")
    boolean isSupportWXPay();
}
