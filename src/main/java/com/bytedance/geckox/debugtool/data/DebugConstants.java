package com.bytedance.geckox.debugtool.data;

public class DebugConstants {
    /** Under the app's files directory: one file per updated channel, grouped by access key. */
    public static final String CHANNEL_UPDATE_INFO_DIR = "gecko_debug_channel_update_info";
    /** Under the app's files directory: one JSON file per recorded request. */
    public static final String NET_SESSION_DIR = "gecko_debug_net_session";
}
