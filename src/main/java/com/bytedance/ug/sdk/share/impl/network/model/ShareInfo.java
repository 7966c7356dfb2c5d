package com.bytedance.ug.sdk.share.impl.network.model;

import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/**
 * The server's share info of one channel of a panel: the channel's name and what a share there
 * carries (title, text, link, share token).
 */
public class ShareInfo {
    private String channel;
    private String title;
    private String text;
    private String targetUrl;
    private String shareToken;

    public String getChannel() {
        return channel;
    }

    /** The info's non-empty fields replace the content's. */
    public static ShareContent applyToShareModel(ShareInfo info, ShareContent content) {
        if (!TextUtils.isEmpty(info.title)) content.setTitle(info.title);
        if (!TextUtils.isEmpty(info.text)) content.setText(info.text);
        if (!TextUtils.isEmpty(info.targetUrl)) content.setTargetUrl(info.targetUrl);
        return applyTokenToShareModel(info, content);
    }

    /** Only the info's share token goes onto the content. */
    public static ShareContent applyTokenToShareModel(ShareInfo info, ShareContent content) {
        if (!TextUtils.isEmpty(info.shareToken)) content.setShareToken(info.shareToken);
        return content;
    }
}
