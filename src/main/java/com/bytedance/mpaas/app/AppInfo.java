/*
 * Supplies the host app's identity from three sources: AppConfig for the app id, build version and
 * fallback channel, SettingsHelper for the update version code, and PackageManager for the
 * version, name and debuggable flag. The single instance is created lazily by the holder class on
 * the first getInstatnce call. The no-argument version getters read MpaasApplication.getContext,
 * so they rely on attachBaseContext having set it first.
 */
package com.bytedance.mpaas.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.mpaas.config.AppConfig;
import com.bytedance.mpaas.config.SettingsHelper;

public class AppInfo implements AppInfoProvider {

    private AppInfo() {
    }

    /**
     * The JVM initializes this class on first access, which makes instance creation lazy and
     * thread-safe without any locking.
     */
    static class InstanceHolder {
        static AppInfo instance = new AppInfo();
    }

    public static AppInfo getInstatnce() {
        return InstanceHolder.instance;
    }

    @Override
    public String getAid() {
        return AppConfig.INSTANCE.get("appId");
    }

    @Override
    public String getChannel() {
        // The value from c_2.a takes precedence; AppConfig's "channel" is used only when that
        // value is null or empty.
        String channel = com.bytedance.reader_apk.c_2.a(MpaasApplication.mainApplication);
        if (TextUtils.isEmpty(channel)) {
            channel = AppConfig.INSTANCE.get("channel");
        }
        return channel;
    }

    @Override
    public String getBuildVersion() {
        return AppConfig.INSTANCE.get("lastCommitId");
    }

    @Override
    public String getUpdateVersionCode() {
        // Returns "0" when the setting is absent.
        return SettingsHelper.get("UPDATE_VERSION_CODE", "0");
    }

    @Override
    public String getVersionCode() {
        return getVersionCode(MpaasApplication.getContext());
    }

    @Override
    public String getVersionName() {
        return getVersionName(MpaasApplication.getContext());
    }

    @Override
    public boolean isApkDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the installed application's flags.
        return (MpaasApplication.mainApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getAppName() {
        CharSequence appLabel = null;
        Context context = MpaasApplication.getContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            appLabel = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns "" when the package lookup fails or no label is loaded.
        return appLabel == null ? "" : String.valueOf(appLabel);
    }

    public String getVersionCode(Context context) {
        String versionCode = "";
        PackageManager packageManager = context.getPackageManager();
        String packname = context.getPackageName();
        // 获取versionCode
        try {
            // The int versionCode is turned into text by concatenation, so 120 becomes "120", and
            // a failed lookup leaves "".
            versionCode = packageManager.getPackageInfo(packname, 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }

    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packname = context.getPackageName();
        String versionName = "";
        // 获取versionName
        try {
            // A failed lookup leaves "", while a package without a versionName yields null.
            versionName = packageManager.getPackageInfo(packname, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
