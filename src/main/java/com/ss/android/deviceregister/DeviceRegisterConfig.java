package com.ss.android.deviceregister;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.common.AppInfoProvider2;

/**
 * The device registration's settings: minor app version, new-user mode (no hardware ids sent),
 * whether sim serials may be sent, and the extra fields (real package name) kept for the request.
 * Minor version, new-user mode, A/B test version and the did to clear are set by nothing in the
 * app, so they stay unset (off).
 */
public final class DeviceRegisterConfig {
    private static final DeviceRegisterConfig INSTANCE = new DeviceRegisterConfig();
    private static volatile String sMinorVersion;
    private static volatile boolean sNewUserMode;
    private static volatile boolean sAnonymous;
    private static volatile String sAbTestVersion;
    private static volatile String sClearDid;
    private static final Bundle sExtra = new Bundle();
    private volatile boolean mSimSerialAllowed = true;

    private DeviceRegisterConfig() {
    }

    public static DeviceRegisterConfig getInstance() {
        return INSTANCE;
    }

    public static String getMinorVersion() {
        return sMinorVersion;
    }

    public static boolean isNewUserMode(Context context) {
        return sNewUserMode;
    }

    public static void addRealPackageName(Bundle bundle) {
        synchronized (sExtra) {
            sExtra.putAll(bundle);
        }
    }

    /** The registered device id (the app-log SDK's, "" before registration). */
    public String getDeviceId(Context context) {
        return com.bytedance.applog.AppLog.getDid();
    }

    public boolean isSimSerialAllowed() {
        return mSimSerialAllowed;
    }

    /** Registers without the user's ids. */
    public static void setAnonymous(boolean anonymous) {
        sAnonymous = anonymous;
    }

    /** The app's facts go to the registration header. */
    public static void setAppContext(AppInfoProvider2 appContext) {
        RegistrationHeaderHelper.setAppInfo(appContext);
    }

    public static void setChannel(String channel) {
        RegistrationHeaderHelper.setChannel(channel);
    }

    public static int getAppId() {
        return RegistrationHeaderHelper.getAppId();
    }

    public static String getVersion() {
        return RegistrationHeaderHelper.getAppVersion();
    }

    /** The app's label. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    /** The device id registered before (kept by the app-log SDK). */
    public static String getCachedDid() {
        return com.bytedance.applog.AppLog.getDid();
    }

    public static String getAbTestVersion() {
        return sAbTestVersion;
    }

    public static String getClearDid() {
        return sClearDid;
    }

    /** The MD5 of the app's first signing certificate, or null. */
    public static String getSigHashFallback(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length < 1) {
                return null;
            }
            return DigestUtils.hexDigest(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
