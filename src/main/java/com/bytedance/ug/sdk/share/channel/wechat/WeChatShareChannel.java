/*
 * Sends content to a WeChat chat through ChannelDispatcher, keeping it in shareContent first.
 */
package com.bytedance.ug.sdk.share.channel.wechat;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.helper.dispatch.ChannelDispatcher;
import com.bytedance.ug.sdk.share.impl.channel.BaseChannel;

/** The WeChat chat channel: the content goes to WeChat as a chat message. */
public class WeChatShareChannel extends BaseChannel {
    public WeChatShareChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        this.shareContent = shareContent;
        // Returns true once WeChat takes the request, not when the share succeeds; that outcome
        // comes later through WXEntryBaseActivity.
        return ChannelDispatcher.getInstance().share(context, ShareChannelType.WX, shareContent);
    }
}
