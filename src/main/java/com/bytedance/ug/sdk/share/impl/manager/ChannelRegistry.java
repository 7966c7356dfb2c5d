package com.bytedance.ug.sdk.share.impl.manager;

import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel providers the SDK knows, by channel type in the order they were registered; a later
 * one replaces the earlier.
 */
public final class ChannelRegistry {
    private static final Map<ShareChannelType, ChannelProvider> PROVIDERS = new LinkedHashMap<>();

    private ChannelRegistry() {
    }

    public static synchronized void register(ShareChannelType type, ChannelProvider provider) {
        PROVIDERS.put(type, provider);
    }

    public static synchronized ChannelProvider getChannel(ShareChannelType type) {
        return type == null ? null : PROVIDERS.get(type);
    }

    public static synchronized List<ShareChannelType> getChannelTypes() {
        return new ArrayList<>(PROVIDERS.keySet());
    }
}
