/*
 * Maps each share destination to the lowercase name used in share-info answers and in monitor
 * events; parse turns such a name back into a constant.
 */
package com.bytedance.ug.sdk.share.api.model;

import com.bytedance.ug.sdk.share.api.panel.PanelItemType;

/**
 * Where a share goes. parse reads the channel names the share-info answers use.
 */
public enum ShareChannelType implements PanelItemType {
    WX("weixin"),
    WX_TIMELINE("weixin_moments"),
    QQ("qq"),
    QZONE("qzone"),
    IMAGE_SHARE("image_share"),
    COPY_LINK("copy_link"),
    SYSTEM("system"),
    SMS("sms"),
    LONG_IMAGE("long_image");

    private final String channelName;

    ShareChannelType(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Exact, case-sensitive match over all constants; an unknown name or null gives null, e.g.
     * "weixin" gives WX but "WeiXin" gives null.
     */
    public static ShareChannelType parse(String name) {
        for (ShareChannelType type : values()) {
            if (type.channelName.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
