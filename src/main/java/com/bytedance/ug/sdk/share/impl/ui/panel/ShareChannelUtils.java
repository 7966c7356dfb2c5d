/*
 * Looks up a channel type's icon resource and display name. A provider registered in
 * ChannelRegistry wins; otherwise three types fall back to built-in values.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import com.bytedance.share_ui.R;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.manager.ChannelRegistry;

public class ShareChannelUtils {
    public static int getChannelIcon(ShareChannelType channelType) {
        ChannelProvider provider = ChannelRegistry.getChannel(channelType);
        if (provider != null) {
            return provider.getChannelIcon();
        }

        // The fallback is used only when no provider is registered. Any type other than these
        // three gets 0, meaning no icon.
        switch (channelType) {
            case COPY_LINK: {
                return R.drawable.share_sdk_share_icon_copylink;
            }
            case SYSTEM: {
                return R.drawable.share_sdk_share_icon_system;
            }
            case SMS: {
                return R.drawable.share_sdk_share_icon_sms;
            }
            default:
                return 0;
        }
    }

    public static String getChannelName(ShareChannelType channelType) {
        ChannelProvider provider = ChannelRegistry.getChannel(channelType);
        if (provider != null) {
            return provider.getChannelName();
        }

        // An unregistered type other than these three gets an empty string, not null.
        switch (channelType) {
            case COPY_LINK: {
                return "复制链接";
            }
            case SYSTEM: {
                return "系统分享";
            }
            case SMS: {
                return "短信";
            }
            default:
                return "";
        }
    }
}
