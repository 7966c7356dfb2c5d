package com.edu.classroom.wschannel.app;

import java.util.List;

/**
 * What a channel registers with the manager: who connects, to which channel, and where.
 */
public interface IChannelApp {
    int getAid();

    String getDeviceId();

    String getInstallId();

    int getFpid();

    String getAppKey();

    int getPlatform();

    int getAppVersion();

    int getAccess();

    int getChannelId();

    String getExtra();

    List<String> getUrls();
}
