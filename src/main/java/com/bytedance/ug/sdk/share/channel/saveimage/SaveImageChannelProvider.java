/*
 * Describes the save-image channel for a share panel: its icon, its localized name and how to
 * create the channel. It names no app package and no channel handler, and it asks not to be
 * filtered out. The context passed to the constructor is kept only to look up the name. getChannel
 * builds its SaveImageChannel with the context given at that call.
 */
package com.bytedance.ug.sdk.share.channel.saveimage;

import android.content.Context;

import com.bytedance.share_image_token.R;
import com.bytedance.ug.sdk.share.impl.channel.base.Channel;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;

public class SaveImageChannelProvider implements ChannelProvider {
    private Context mContext;

    @Override
    public String getPackageName() {
        // No package name, since saving to the album depends on no other app being installed.
        return null;
    }

    public SaveImageChannelProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public Channel getChannel(Context context) {
        return new SaveImageChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_save_image;
    }

    @Override
    public String getChannelName() {
        // Looked up on every call from the constructor's context, so the name follows that
        // context's current resources.
        return this.mContext.getString(R.string.share_sdk_action_save_image);
    }

    public ChannelHandler getChannelHandler() {
        return null;
    }

    @Override
    public boolean needFiltered() {
        // False, so the save option is not filtered out of the panel.
        return false;
    }
}
