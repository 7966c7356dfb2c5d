package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.model.ShareChannelType;

/**
 * The outcome of one share: SUCCESS, CANCEL or FAILED, the channel's own code and message, and
 * the channel it went to.
 */
public class ShareResult {
    public static final int SUCCESS = 10000;
    public static final int CANCEL = 10001;
    public static final int FAILED = 10002;

    public final int errorCode;
    public final int detailErrorCode;
    public final String extra;
    public final String errorMsg;
    public final ShareChannelType channelType;

    public ShareResult(int errorCode, int detailErrorCode, String extra, String errorMsg,
                       ShareChannelType channelType) {
        this.errorCode = errorCode;
        this.detailErrorCode = detailErrorCode;
        this.extra = extra;
        this.errorMsg = errorMsg;
        this.channelType = channelType;
    }
}
