package com.bytedance.ug.sdk.share.content.holder;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public class ShareContentHolder {
    private ShareContent shareContent;

    public ShareContent getShareContent() {
        // Returns null while no content has been assigned to the field.
        return this.shareContent;
    }
}
