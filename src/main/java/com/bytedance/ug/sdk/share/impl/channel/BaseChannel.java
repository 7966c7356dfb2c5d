package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** A share channel: shares content from a context; keeps the content it was last given. */
public abstract class BaseChannel {
    protected Context context;
    protected ShareContent shareContent;

    public BaseChannel(Context context) {
        this.context = context;
    }

    public abstract boolean share(ShareContent shareContent);
}
