package com.bytedance.ug.sdk.share.impl.channel.base;

/** What a channel's provider may hand over to handle the channel's answers (none of the tree's do). */
public interface ChannelHandler {
}
