package com.bytedance.bdp.serviceapi.hostimpl.pay.model;

/**
 * A WeChat Pay request handed to BdpPayService.doWXPay.
 */
public class WXPayRequest {
}
