package com.edu.classroom.wschannel;

/**
 * Switches of the websocket channel. Reporting the app's foreground state to the server is off
 * unless turned on.
 */
public class WsChannelSettings {
    private static final WsChannelSettings INSTANCE = new WsChannelSettings();

    private volatile boolean appStateReportEnabled;

    public static WsChannelSettings getInstance() {
        return INSTANCE;
    }

    public boolean isAppStateReportEnabled() {
        return appStateReportEnabled;
    }

    public void setAppStateReportEnabled(boolean enabled) {
        appStateReportEnabled = enabled;
    }
}
