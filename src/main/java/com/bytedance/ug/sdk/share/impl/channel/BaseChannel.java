package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.channel.base.Channel;

/** A share channel: shares content from a context; keeps the content it was last given. */
public abstract class BaseChannel implements Channel {
    protected Context context;
    protected ShareContent shareContent;

    public BaseChannel(Context context) {
        this.context = context;
    }

    @Override
    public abstract boolean share(ShareContent shareContent);
}
