/*
 * Wires the settings subsystem to the SDK. init registers a SettingProvider whose getters read
 * host, app and device details from BdturingSdk's config, then adds a listener that reports each
 * settings response. Each getter fetches the config at call time rather than caching it, so
 * SettingManager sees the config as it stands whenever it asks.
 */
package com.bytedance.bdturing.setup;

import android.content.Context;
import android.os.Looper;

import com.bytedance.bdturing.BdturingSdk;
import com.bytedance.bdturing.EventReporter;
import com.bytedance.bdturing.TaskDispatcher;
import com.bytedance.bdturing.config.HostConfig;
import com.bytedance.bdturing.setting.SettingCallbacks;
import com.bytedance.bdturing.setting.SettingManager;
import com.bytedance.bdturing.setting.SettingProvider;

public class BdturingSetup {
    public static void init(Context context) {
        SettingManager.INSTANCE.init(context, new SettingProvider() {
            @Override
            public HostConfig getHostConfig() {
                return BdturingSdk.getInstance().getConfig().getHostConfig();
            }

            @Override
            public String getAppId() {
                return BdturingSdk.getInstance().getConfig().getAppId();
            }

            @Override
            public String getDeviceId() {
                return BdturingSdk.getInstance().getConfig().getDeviceId();
            }

            @Override
            public String getInstallId() {
                return BdturingSdk.getInstance().getConfig().getInstallId();
            }

            @Override
            public String getAppVersion() {
                return BdturingSdk.getInstance().getConfig().getAppVersion();
            }

            @Override
            public String getRegion() {
                // Returns the region type's name string rather than the type itself.
                return BdturingSdk.getInstance().getConfig().getRegionType().getName();
            }

            @Override
            public String getAppName() {
                return BdturingSdk.getInstance().getConfig().getAppName();
            }

            @Override
            public String getChannel() {
                return BdturingSdk.getInstance().getConfig().getChannel();
            }

            @Override
            public String getLanguage() {
                return BdturingSdk.getInstance().getConfig().getLanguage();
            }

            @Override
            public String getSdkVersion() {
                // Fixed SDK version string; it does not come from the config.
                return "2.0.1.i18n-rc.4";
            }

            @Override
            public Looper getLooper() {
                // Hands SettingManager TaskDispatcher's looper, so work posted to it runs on that
                // dispatcher's thread.
                return TaskDispatcher.getInstance().getLooper();
            }

        });
        SettingManager.INSTANCE.addListener(listener);
    }

    /**
     * Static initialisation runs before init can be called, so listener is already set when
     * addListener receives it.
     */
    private static SettingCallbacks.SettingCallback listener = new SettingCallbacks.SettingCallback() {
        @Override
        public void onResponse(int code, String response, long timeStamp) {
            // Only code 200 counts as success. For example, 200 reports 1, while 404 or -1 reports
            // 0, alongside the response timestamp.
            EventReporter.onSettingsResponse(timeStamp, code == 200 ? 1 : 0);
        }
    };
}
