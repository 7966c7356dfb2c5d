/*
 * Builds one ShareResult from a content and an outcome and delivers it in two steps: first to the
 * content's own event callback, then to ShareSdkManager, which passes it on to the registered
 * callbacks and the monitor.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** Reports a share's result to the content's event callback and to the SDK's registered callbacks. */
public class ShareResultReporter {
    /**
     * Short form for outcomes with no channel detail: detail code 0 and no message.
     */
    public static void report(int errorCode, ShareContent content) {
        report(errorCode, 0, null, content);
    }

    public static void report(int errorCode, int detailErrorCode, String errorMsg, ShareContent content) {
        // Without content nothing is reported at all, not even to the SDK's callbacks.
        if (content == null) {
            return;
        }
        ShareResult result = new ShareResult(errorCode, detailErrorCode, content.getPanelId(), errorMsg,
                content.getShareChannelType());
        if (content.getEventCallBack() != null) {
            content.getEventCallBack().onShareResultEvent(result);
        }
        ShareSdkManager.getInstance().onShareResult(result);
    }
}
