// Stand-in for the app-log SDK's upload config: the hosts it reports to (device register, active,
// event log, timely event log, settings, user profile). Keeps what its builder was given.
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

public class UploadConfig {
    private final String[] deviceRegisterUrls;
    private final String url;
    private final String[] applogUrls;
    private final String timelyUrl;
    private final String settingsUrl;
    private final String userProfileUrl;

    private UploadConfig(Builder builder) {
        deviceRegisterUrls = builder.deviceRegisterUrls.toArray(new String[0]);
        url = builder.url;
        applogUrls = builder.applogUrls;
        timelyUrl = builder.timelyUrl;
        settingsUrl = builder.settingsUrl;
        userProfileUrl = builder.userProfileUrl;
    }

    public String[] getDeviceRegisterUrls() {
        return deviceRegisterUrls;
    }

    public String getUrl() {
        return url;
    }

    public String[] getApplogUrls() {
        return applogUrls;
    }

    public String getTimelyUrl() {
        return timelyUrl;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public static class Builder {
        private final List<String> deviceRegisterUrls = new ArrayList<>();
        private String url;
        private String[] applogUrls;
        private String timelyUrl;
        private String settingsUrl;
        private String userProfileUrl;

        public Builder addDeviceRegisterUrl(String deviceRegisterUrl) {
            deviceRegisterUrls.add(deviceRegisterUrl);
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setApplogUrls(String[] applogUrls) {
            this.applogUrls = applogUrls;
            return this;
        }

        public Builder setTimelyUrl(String timelyUrl) {
            this.timelyUrl = timelyUrl;
            return this;
        }

        public Builder setSettingsUrl(String settingsUrl) {
            this.settingsUrl = settingsUrl;
            return this;
        }

        public Builder setUserProfileUrl(String userProfileUrl) {
            this.userProfileUrl = userProfileUrl;
            return this;
        }

        public UploadConfig build() {
            return new UploadConfig(this);
        }
    }
}
