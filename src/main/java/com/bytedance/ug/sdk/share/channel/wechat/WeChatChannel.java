/*
 * Describes WeChat as a share channel by supplying the panel icon, a localized name, the WeChat
 * package name and a fresh WeChatShareChannel on each request, and hides itself when that package
 * is not installed.
 */
package com.bytedance.ug.sdk.share.channel.wechat;

import android.content.Context;

import com.bytedance.share_wechat.R;
import com.bytedance.ug.sdk.share.impl.channel.base.Channel;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.utils.AppInstallChecker;

public class WeChatChannel implements ChannelProvider {
    public static final String PACKAGE_NAME = "com.tencent.mm";
    /**
     * This is the context from construction, used only to resolve the display name and not the one
     * passed to getChannel.
     */
    private Context mContext;

    public WeChatChannel(Context context) {
        this.mContext = context;
    }

    @Override
    public Channel getChannel(Context context) {
        // Each call builds a new channel on the caller's context, so no channel instance is shared
        // between calls.
        return new WeChatShareChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_weixin;
    }

    @Override
    public String getChannelName() {
        return this.mContext.getString(R.string.share_sdk_action_weixin_share);
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    public ChannelHandler getChannelHandler() {
        return null;
    }

    // The channel is filtered out when WeChat is not installed.
    @Override
    public boolean needFiltered() {
        return !AppInstallChecker.isAppInstalled(PACKAGE_NAME);
    }
}
