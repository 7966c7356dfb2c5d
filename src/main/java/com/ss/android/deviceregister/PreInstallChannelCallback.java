package com.ss.android.deviceregister;

import android.content.Context;

/** Gives the channel of a pre-installed build (the vendor's channel), read when the app log starts. */
public interface PreInstallChannelCallback {
    String getChannel(Context context);
}
