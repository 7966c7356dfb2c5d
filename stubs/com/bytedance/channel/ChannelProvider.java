// Stand-in for the channel SDK's (not served) channel source, handed to the app-log SDK's config.
package com.bytedance.channel;

import android.content.Context;

public interface ChannelProvider {
    String getChannel(Context context);
}
