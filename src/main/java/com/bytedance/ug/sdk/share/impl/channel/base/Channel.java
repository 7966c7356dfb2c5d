package com.bytedance.ug.sdk.share.impl.channel.base;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** A share channel as its provider hands it out: shares content. */
public interface Channel {
    boolean share(ShareContent shareContent);
}
