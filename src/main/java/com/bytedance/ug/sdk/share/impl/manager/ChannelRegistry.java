package com.bytedance.ug.sdk.share.impl.manager;

import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The channel providers the SDK knows, by channel type; a later one replaces the earlier. */
public final class ChannelRegistry {
    private static final Map<ShareChannelType, ChannelProvider> PROVIDERS = new ConcurrentHashMap<>();

    private ChannelRegistry() {
    }

    public static void register(ShareChannelType type, ChannelProvider provider) {
        PROVIDERS.put(type, provider);
    }

    public static ChannelProvider getChannel(ShareChannelType type) {
        return type == null ? null : PROVIDERS.get(type);
    }
}
