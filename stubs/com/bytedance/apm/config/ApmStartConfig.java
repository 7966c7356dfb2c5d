// Stand-in for the APM SDK's start configuration: keeps the app's ids, switches, callbacks and the
// widgets (extra monitors) added.
package com.bytedance.apm.config;

import com.bytedance.apm.core.CoreCallback;
import com.bytedance.apm.listener.LogListener;
import com.bytedance.apm.listener.StartListener;
import com.bytedance.services.apm.api.IWidget;
import com.network.client.WebkitNetworkClient;

import java.util.ArrayList;
import java.util.List;

public class ApmStartConfig {
    private final List<IWidget> widgets;
    private final Builder values;

    ApmStartConfig(List<IWidget> widgets, Builder values) {
        this.widgets = widgets;
        this.values = values;
    }

    public List<IWidget> getWidgets() {
        return widgets;
    }

    public int getAid() {
        return values.aid;
    }

    public String getDeviceId() {
        return values.deviceId;
    }

    public CoreCallback getCoreCallback() {
        return values.coreCallback;
    }

    public StartListener getStartListener() {
        return values.startListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<IWidget> widgets = new ArrayList<>();
        int aid;
        String versionCode;
        String channel;
        String updateVersionCode;
        String deviceId;
        boolean debug;
        boolean enableNetwork;
        boolean enableLog;
        boolean enableCrash;
        boolean enableTrace;
        long timeout;
        WebkitNetworkClient networkClient;
        CoreCallback coreCallback;
        StartListener startListener;
        LogListener logListener;

        public Builder addWidget(IWidget widget) {
            widgets.add(widget);
            return this;
        }

        public Builder setAid(int aid) {
            this.aid = aid;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUpdateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDebug(boolean on) {
            debug = on;
            return this;
        }

        public Builder setEnableNetwork(boolean on) {
            enableNetwork = on;
            return this;
        }

        public Builder setEnableLog(boolean on) {
            enableLog = on;
            return this;
        }

        public Builder setEnableCrash(boolean on) {
            enableCrash = on;
            return this;
        }

        public Builder setEnableTrace(boolean on) {
            enableTrace = on;
            return this;
        }

        public Builder setTimeout(long ms) {
            timeout = ms;
            return this;
        }

        public Builder setNetworkClient(WebkitNetworkClient client) {
            networkClient = client;
            return this;
        }

        public Builder setCoreCallback(CoreCallback callback) {
            coreCallback = callback;
            return this;
        }

        public Builder setStartListener(StartListener listener) {
            startListener = listener;
            return this;
        }

        public Builder setLogListener(LogListener listener) {
            logListener = listener;
            return this;
        }

        public ApmStartConfig build() {
            return new ApmStartConfig(new ArrayList<>(widgets), this);
        }
    }
}
