package com.bytedance.ug.cloud;

import android.content.Context;

/**
 * The action tracker's set-up: the app it reports for and whether, and how, errors are shown
 * on the device (listenerType 1 = toast, 2 = debug log).
 */
public class CloudConfig {
    public Context context;
    public String appId;
    public String channel;
    public boolean listenerEnabled;
    public int listenerType;
}
