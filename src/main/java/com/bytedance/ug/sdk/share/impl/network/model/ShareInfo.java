package com.bytedance.ug.sdk.share.impl.network.model;

/** The server's share info of one channel of a panel (the panel rows keep a list of them). */
public class ShareInfo {
}
