package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.impl.network.model.ShareInfo;

import java.util.List;

/** Answer of a panel's share-info fetch. */
public interface ShareInfoListener {
    void onSuccess(List<ShareInfo> list);

    void onFailed();
}
