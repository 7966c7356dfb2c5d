package com.bytedance.ug.sdk.share.impl.channel.base;

import android.content.Context;

/**
 * One share channel as the panel lists it: the channel itself, its icon and name, the app it
 * needs, and whether the panel leaves it out.
 */
public interface ChannelProvider {
    Channel getChannel(Context context);

    int getChannelIcon();

    String getChannelName();

    String getPackageName();

    boolean needFiltered();
}
