/*
 * Builds the JSON header of app, build, display, locale, network, ROM, signature and identifier
 * fields used for device registration, and merges it into the params passed by the caller. The
 * static setters (channel, version, app id, overrides, id provider, listener, language, region)
 * are meant to be called before the first fillHeader call. The first successful build is cached,
 * and later calls only merge that cached copy under the lock, so later setter changes don't reach
 * it; sim serial removal is the one exception. The MAC address, app language and region, user
 * agent and app track are kept in SharedPreferences so they persist across runs, and most failing
 * sections are reported through reportError and skipped instead of aborting the build.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.AppInfoProvider2;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.RomDetector;
import com.ss.android.deviceregister.core.DeviceRegisterListener;
import com.ss.android.deviceregister.core.OaidProvider;
import com.ss.android.deviceregister.core.PreferenceHelper;
import com.ss.android.deviceregister.utils.CdidUtils;
import com.ss.android.deviceregister.utils.DeviceInfoUtils;
import com.ss.android.deviceregister.utils.RomVersionUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationHeaderHelper {

    /**
     * Set once by a successful fillHeader and reused after that; merges and sim serial removal on
     * it run under lock, but the null checks on it are made outside the lock.
     */
    private static JSONObject cachedHeader = null;

    private static String appVersion;
    /**
     * When non-empty, this replaces the version name from appInfo as the header's app_version.
     */
    private static String versionOverride;
    /**
     * When non-empty, an explicit channel takes precedence over the manifest meta-data value in
     * both fillHeader and readChannel.
     */
    private static String channel;
    /**
     * Hex digest of the first signing certificate, computed lazily by computeSigHash and reused
     * once it is non-empty.
     */
    private static String sigHash;
    private static String userAgent;
    /**
     * When non-empty, this is reported as the package, and the app's real package name is handed
     * to DeviceRegisterConfig separately.
     */
    private static String packageOverride;
    /**
     * The MAC last written into a header, exposed by getMacAddress; it stays null in new-user mode
     * because the MAC is not added then.
     */
    private static String macAddress;
    /**
     * appLanguage and appRegion come from the setters; fillHeader stores them in preferences and
     * falls back to the stored values when they are unset.
     */
    private static String appLanguage;
    private static String appRegion;
    private static String rom;
    /**
     * Reloaded from preferences on every full build; saveAppTrack writes the value that is read
     * here.
     */
    private static String appTrack;
    private static String oldDid;
    private static String releaseBuild;
    private static int versionCode;
    private static int appId;
    private static String sdkVersion = "2.5.5" + ".6";
    private static AppInfoProvider2 appInfo;
    private static DeviceIdProvider idProvider;
    private static DeviceRegisterListener eventListener;
    /**
     * Created lazily by putHeader and copied into the header near the end, so its keys replace
     * earlier fields of the same name but are themselves replaced by the region, timezone, oaid
     * and old_did fields added after them.
     */
    private static ConcurrentHashMap<String, Object> extraHeaders;
    /**
     * Copied into every newly built header before the telephony fields; nothing in this class adds
     * entries to it.
     */
    private static ConcurrentHashMap<String, Object> staticHeaders = new ConcurrentHashMap<String, Object>();
    private static final Object lock = new Object();
    /**
     * Used by isSimSerialEnabled only when ExperimentGate is off.
     */
    private static boolean simSerialDisabled = false;

    static String getPackageOverride() {
        return packageOverride;
    }

    static void setPackageOverride(String override) {
        packageOverride = override;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns true once params have received the header. It returns false, and caches nothing,
     * when a package lookup throws or channel, package or app_version is empty, so the next call
     * retries the full build. Before returning false on an empty required field, params are never
     * merged.
     */
    static boolean fillHeader(Context context, JSONObject params) {
        // Fast path: once a header is cached, each call only merges it into params.
        if (cachedHeader != null) {
            synchronized (lock) {
                HeaderSaver.merge(cachedHeader, params);
            }
            return true;
        }

        Map<String, String> packageInfo = new HashMap<String, String>();
        JSONObject header = new JSONObject();

        try {
            String pkgName = context.getPackageName();
            // 渠道号，app_key
            try {
                PackageManager pm = context.getPackageManager();
                // When an explicit channel is set, a missing meta-data bundle only costs the
                // appkey, because channel is stored before the lookup that throws; with no
                // explicit channel, channel stays unset and the required-field check below fails.
                Bundle metaData = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
                        .metaData;

                if(channel != null && channel.length() > 0) {
                    packageInfo.put("channel", channel);
                } else {
                    packageInfo.put("channel", metaData.getString("UMENG_CHANNEL"));
                }
                packageInfo.put("appkey", metaData.getString("UMENG_APPKEY"));

            } catch (Exception e) {
                reportError(e);
                e.printStackTrace();
            }

            // With an override, the reported package differs from the real one, so the real name
            // is passed on in a Bundle.
            if (!TextUtils.isEmpty(packageOverride)) {
                packageInfo.put("package", packageOverride);
                Bundle bundle = new Bundle();
                bundle.putString("real_package_name", context.getPackageName());
                DeviceRegisterConfig.addRealPackageName(bundle);
            } else {
                packageInfo.put("package", context.getPackageName());
            }

            // app_version precedence is versionOverride, then appInfo's version name, then
            // whatever appVersion held from an earlier call.
            if(appInfo != null) {
                appVersion = appInfo.getVersionName();
            }
            if (!StringUtils.isEmpty(versionOverride)) {
                appVersion = versionOverride;
            }
            packageInfo.put("app_version", appVersion);

            if(appInfo != null) {
                versionCode = appInfo.getVersionCode();
            }
            // If this lookup throws, the outer catch ends the build with false.
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    pkgName, 0);
            // A labelRes of 0 means the label is not a string resource, so display_name is left
            // out.
            if (pkgInfo.applicationInfo != null && pkgInfo.applicationInfo.labelRes > 0) {
                header.put("display_name", context.getString(pkgInfo.applicationInfo.labelRes));
            }
            
            // The update and manifest version codes are included only when positive;
            // app_version_minor is always written (possibly empty) whenever appInfo is set.
            if (appInfo != null) {
                int maxVersionCode = appInfo.getUpdateVersionCode();
                if (maxVersionCode > 0) {
                    header.put("update_version_code", maxVersionCode);
                }
                maxVersionCode = appInfo.getManifestVersionCode();
                if (maxVersionCode > 0) {
                    header.put("manifest_version_code", maxVersionCode);
                }
                
                if (!TextUtils.isEmpty(DeviceRegisterConfig.getMinorVersion())) {
                    header.put("app_version_minor", DeviceRegisterConfig.getMinorVersion());
                } else {
                    header.put("app_version_minor", "");
                }
            }
        } catch (Exception e) {
            Logger.w("RegistrationHeaderHelper", "init exception: " + e);
            reportError(e);
            return false;
        }

        // These fields are required, except appkey, which is only logged when empty.
        String[] keys = new String[] { "channel", "appkey", "package", "app_version" };

        try {
            // An appId of 0 means none was set, so the value is taken from appInfo and kept in the
            // field for later calls.
            if (appId == 0) {
                if(appInfo != null) {
                    appId = appInfo.getAppId();
                }
            }
            header.put("aid", appId);

            // Example: an empty channel logs the failure and returns false, leaving this partly
            // built header unused; a null appkey is skipped, and the header just lacks that key.
            for (String key : keys) {
                String value = packageInfo.get(key);
                if (StringUtils.isEmpty(value)) {
                    Logger.w("RegistrationHeaderHelper", "init fail empty field: " + key);
                    if ("appkey".equals(key)) {
                        continue;
                    }

                    return false;
                }
                header.put(key, value);
            }
            header.put("version_code", versionCode);
            header.put("sdk_version", sdkVersion);
            header.put("sdk_target_version", 29);
            header.put("git_hash", "7ed5b7d8");
            header.put("os", "Android");
            header.put("os_version", android.os.Build.VERSION.RELEASE);
            header.put("os_api", android.os.Build.VERSION.SDK_INT);
            header.put("device_model", android.os.Build.MODEL);
            header.put("device_brand", android.os.Build.BRAND);
            header.put("device_manufacturer", android.os.Build.MANUFACTURER);
            header.put("cpu_abi", Build.CPU_ABI);
            // In new-user mode, build_serial is omitted here, and the MAC and advertising id are
            // omitted further down.
            if (!DeviceRegisterConfig.isNewUserMode(context)) {
                try {
                    String buildSerial = DeviceInfoUtils.getBuildSerial(context);
                    if (!TextUtils.isEmpty(buildSerial)) {
                        header.put("build_serial", buildSerial);
                    }
                } catch (Exception e) {
                    reportError(e);
                    e.printStackTrace();
                }
            }
            // release_build is always present, as an empty string when unset.
            header.put("release_build", releaseBuild == null ? "" : releaseBuild);
        } catch (Exception e) {
            reportError(e);
        }

        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            header.put("density_dpi", densityDpi);
            String densityString;
            // Only 120, 240 and 320 dpi get their own labels; any other density, for example 160
            // or 480, is labelled mdpi.
            switch (densityDpi) {
                case 120:
                    densityString = "ldpi";
                    break;
                case 240:
                    densityString = "hdpi";
                    break;
                case 320:
                    densityString = "xhdpi";
                    break;
                default:
                    densityString = "mdpi";
            }
            header.put("display_density", densityString);
            // Height comes first, for example 1920x1080 on a portrait 1080-wide screen.
            header.put("resolution", displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);

        } catch (Exception e) {
            reportError(e);
        }

        boolean macChanged = false;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!StringUtils.isEmpty(language)) {
                header.put("language", language);
            }

            // Reconciles the MAC with the stored one. If none is stored and one is read, it is
            // saved. If one is stored and none is read now, the stored one is reused without a
            // write. If both exist and differ, the new one replaces it.
            String mac = DeviceInfoUtils.getMacAddress(context);
            String oldMac = prefs.getString("mac_addr", null);
            if (StringUtils.isEmpty(oldMac)) {
                if (!StringUtils.isEmpty(mac)) {
                    macChanged = true;
                }
            } else {
                if (StringUtils.isEmpty(mac)) {
                    mac = oldMac;
                } else {
                    macChanged = !oldMac.equals(mac);
                }
            }
            if (!StringUtils.isEmpty(mac)) {
                if (!DeviceRegisterConfig.isNewUserMode(context)) {
                    header.put("mc", mac);
                    macAddress = mac;
                }
            }

            // The commit happens only on a change, so an unchanged MAC costs no disk write.
            if (macChanged) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("mac_addr", mac);
                editor.commit();
            }

            // The raw offset in hours excludes daylight saving (for example +5:30 gives 5.5) and
            // is clamped to the range -12 to 12; tz_offset below includes daylight saving.
            float rawOffset = TimeZone.getDefault().getRawOffset() * 1.0F / 3600000F;
            if (rawOffset < -12F) {
                rawOffset = -12F;
            } else if (rawOffset > 12F) {
                rawOffset = 12F;
            }
            header.put("timezone", rawOffset);

            String access = NetworkUtils.getNetworkAccessType(context);
            if (access != null) {
                header.put("access", access);
            }
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }

        try {
            if (!StringUtils.isEmpty(NetUtil.getAliyunUuid())) {
                header.put("aliyun_uuid", NetUtil.getAliyunUuid());
            }
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
        
        try {
            if (!staticHeaders.isEmpty()) {
                for (Map.Entry<String, Object> temp : staticHeaders.entrySet()) {
                    if (temp == null) {
                        continue;
                    }
                    header.put(temp.getKey(), temp.getValue());
                }
            }
            // This marker is added to every full build.
            header.put("not_request_sender", 1);
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If the telephony service is unavailable, the exception is reported and neither
            // carrier nor mcc_mnc is added.
            String carr = tm.getNetworkOperatorName();
            String mcc_mnc = tm.getNetworkOperator();
            if (!StringUtils.isEmpty(carr)) {
                header.put("carrier", carr);
            }
            if (!StringUtils.isEmpty(mcc_mnc)) {
                header.put("mcc_mnc", mcc_mnc);
            }
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }


        try {
            // The rom value is a vendor prefix, or for other ROMs the detected version name plus a
            // dash, followed by the incremental build string; it is skipped only when all parts
            // are empty.
            StringBuilder sb = new StringBuilder();
            if (RomDetector.isMiui()) {
                sb.append("MIUI-");
            } else if (RomDetector.isFlyme()){
                sb.append("FLYME-");
            } else {
                String exceptRomName = RomDetector.getRomVersionName();
                if (RomDetector.isEmui(exceptRomName)) {
                    sb.append("EMUI-");
                }
                if(!TextUtils.isEmpty(exceptRomName)) {
                    sb.append(exceptRomName);
                    sb.append("-");
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
            if (sb.length() > 0) {
                rom = sb.toString();
                header.put("rom", rom);
            }
        } catch (Throwable t) {
            reportError(t);
        }
        
        try {
            String romVersion = RomVersionUtils.getRomVersion();
            if(!StringUtils.isEmpty(romVersion)) {
                header.put("rom_version", romVersion);
            }
        }
        catch (Throwable e) {
            reportError(e);
            e.printStackTrace();
        }

        try {
            String cdid = CdidUtils.getCdid(context);
            if(!StringUtils.isEmpty(cdid)) {
                header.put("cdid", cdid);
            }
        }
        catch (Throwable e) {
            reportError(e);
            e.printStackTrace();
        }

        // The signature hash is cached after the first success, so only the first build queries
        // the package manager.
        addSigHash(context, header);

        {
            // For each of app_language and app_region, a value from the setter wins and is
            // persisted; otherwise the stored value is used. Example: stored "en" with setter "fr"
            // gives "fr" and rewrites the preference, while stored "en" with no setter value gives
            // "en" and no write.
            String oldAppLanguage = prefs.getString("app_language", null);
            String oldAppRegion = prefs.getString("app_region", null);
            boolean updateAppLanguage = false;
            boolean updateAppRegion = false;

            try {
                Pair<String, Boolean> googleAid = GoogleAidProvider.getGoogleAid(context);
                if (!DeviceRegisterConfig.isNewUserMode(context) && googleAid != null && !TextUtils.isEmpty(googleAid.first)) {
                    header.put("google_aid", googleAid.first);
                    // The limited flag is encoded as 1 or 0.
                    header.put("gaid_limited", googleAid.second == true ? 1 : 0);
                }

                if (!StringUtils.isEmpty(appLanguage)) {
                    if (!appLanguage.equals(oldAppLanguage)) {
                        oldAppLanguage = appLanguage;
                        updateAppLanguage = true;
                    }
                }
                if (!StringUtils.isEmpty(oldAppLanguage)) {
                    header.put("app_language", oldAppLanguage);
                }
                if (!StringUtils.isEmpty(appRegion)) {
                    if (!appRegion.equals(oldAppRegion)) {
                        oldAppRegion = appRegion;
                        updateAppRegion = true;
                    }
                }
                if (!StringUtils.isEmpty(oldAppRegion)) {
                    header.put("app_region", oldAppRegion);
                }
                SharedPreferences.Editor editor = prefs.edit();
                if (updateAppLanguage) {
                    editor.putString("app_language", oldAppLanguage);
                }
                if (updateAppRegion) {
                    editor.putString("app_region", oldAppRegion);
                }
                if (updateAppLanguage || updateAppRegion) {
                    editor.commit();
                }
            } catch (Throwable t) {
                reportError(t);
            }
        }

        // The stored app_track text is parsed into a nested object; text that fails to parse is
        // reported and left out.
        appTrack = prefs.getString("app_track", "");
        try {
            if (StringUtils.isEmpty(appTrack) == false) {
                header.put("app_track", new JSONObject(appTrack));
            }
        } catch (Throwable e) {
            reportError(e);
            e.printStackTrace();
        }
        // Each identifier from the provider is added only when non-empty; a provider exception
        // stops the remaining identifiers from being added.
        if (idProvider != null) {
            try {
                String did;
                did = idProvider.getDeviceId();
                if (!StringUtils.isEmpty(did)) {
                    header.put("device_id", did);
                }
                did = idProvider.getOpenUdid();
                if (!StringUtils.isEmpty(did)) {
                    header.put("openudid", did);
                }
                did = idProvider.getInstallId();
                if (!StringUtils.isEmpty(did)) {
                    header.put("install_id", did);
                }
                did = idProvider.getUdid();
                if (!StringUtils.isEmpty(did)) {
                    header.put("udid", did);
                }
                JSONArray udidList = idProvider.getUdidList();
                if (DeviceInfoUtils.isNotEmpty(udidList)) {
                    header.put("udid_list", udidList);
                }
                did = idProvider.getClientUdid();
                if (!StringUtils.isEmpty(did)) {
                    header.put("clientudid", did);
                }
                did = idProvider.getSerialNumber();
                if (!StringUtils.isEmpty(did)) {
                    header.put("serial_number", did);
                }

                // Each sim serial becomes an object with a single sim_serial_number key; a null
                // array leaves the field out completely.
                if (isSimSerialEnabled()) {
                    String[] simSerials = idProvider.getSimSerialNumbers();

                    if(simSerials != null){
                        JSONArray simSerialsArray = new JSONArray();
                        for(String sn: simSerials){
                            try {
                                JSONObject jsonSnObj = new JSONObject();
                                jsonSnObj.put("sim_serial_number", sn);
                                simSerialsArray.put(jsonSnObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        header.put("sim_serial_number", simSerialsArray);
                    }
                }
            } catch (Exception e) {
                reportError(e);
                e.printStackTrace();
            }
        }

        // The flag is set only in new-user mode; otherwise the key is absent.
        if(DeviceRegisterConfig.isNewUserMode(context)) {
            try {
                header.put("new_user_mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A failing put only skips that one entry, and the rest are still copied.
        if (extraHeaders != null) {
            for (Map.Entry<String, Object> temp : extraHeaders.entrySet()) {
                try {
                    if (temp.getValue() != null) {
                        header.put(temp.getKey(), temp.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        try {
            String country = Locale.getDefault().getCountry();
            if (!StringUtils.isEmpty(country)) {
                header.put("region", country);
            }
            String timezoneName = Calendar.getInstance().getTimeZone().getID();
            if (!StringUtils.isEmpty(timezoneName)) {
                header.put("tz_name", timezoneName);
            }
            // This is the current offset in seconds including daylight saving, for example 7200
            // for UTC+1 during summer time.
            header.put("tz_offset", Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000);
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = tm.getSimCountryIso();
            if (!StringUtils.isEmpty(simCountry)) {
                header.put("sim_region", simCountry);
            }
        }
        catch (Throwable e) {
            reportError(e);
        }

        // oaid 信息
        try {
            Map<?, ?> oaidMap = OaidProvider.getInstance(context).getOaidMap(100L);
            Log.d("ARegistrationHeader", "getOaid: returned=" + oaidMap);
            if (oaidMap != null) {
                // The returned map is embedded as a nested object; a null result leaves oaid out.
                header.put("oaid", new JSONObject(oaidMap));
            }
        } catch (Throwable e) {
            reportError(e);
            e.printStackTrace();
        }

        // 是否可以获取oaid
        try {
            boolean maySupport = OaidProvider.getInstance(context).mayBeSupported();
            Log.d("ARegistrationHeader", "maySupport: returned=" + maySupport);
            header.put("oaid_may_support", maySupport);
        } catch (Throwable e) {
            reportError(e);
            e.printStackTrace();
        }
        
        // old_did is added only when setOldDid has supplied a non-empty value.
        if (!TextUtils.isEmpty(oldDid)) {
            try {
                header.put("old_did", oldDid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Caching and merging under the lock keeps setSimSerialDisabled from editing the header
        // while it is merged into params.
        synchronized (lock) {
            cachedHeader = header;
            HeaderSaver.merge(header, params);
        }

        return true;
    }
    
    /**
     * Sends the exception's stack trace to the listener as an error event. It does nothing when
     * appInfo, the listener, the exception or the trace text is missing.
     */
    private static void reportError(Throwable e) {
        if (appInfo == null) {
            return;
        }
        DeviceRegisterListener listener = eventListener;
        Context context = appInfo.getContext();
        if (e == null || listener == null) {
            return;
        }
        String stack = Log.getStackTraceString(e);
        if (StringUtils.isEmpty(stack)) { 
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("stack", stack);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        listener.onDeviceRegisterEvent(context, "umeng", "device_register", "error", 0L, 0L, params);
    }

    private static void addSigHash(Context context, JSONObject params) {
        String hash = computeSigHash(context);
        if (hash != null) {
            try {
                params.put("sig_hash", hash);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first signature is hashed. While sigHash is empty, every call retries the lookup,
     * and the call returns that empty value if the lookup fails.
     */
    private static String computeSigHash(Context context) {
        if (StringUtils.isEmpty(sigHash) && context != null) {
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (pkgInfo == null) {
                    return sigHash;
                }
                if (pkgInfo.signatures == null || pkgInfo.signatures.length < 1) {
                    return sigHash;
                }
                Signature sig = pkgInfo.signatures[0];
                if (sig != null) {
                    sigHash = DigestUtils.hexDigest(sig.toByteArray());
                }
            } catch (Exception e) {
                Logger.w("RegistrationHeaderHelper", "failed to inst package sianature: " + e);
            }
        }
        return sigHash;
    }

    static void setAppInfo(AppInfoProvider2 appInfo) {
        RegistrationHeaderHelper.appInfo = appInfo;
    }

    @Deprecated
    static void setAppId(int appId) {
        RegistrationHeaderHelper.appId = appId;
    }

    static void setReleaseBuild(String releaseBuild) {
        RegistrationHeaderHelper.releaseBuild = releaseBuild;
    }

    static void setVersionOverride(String versionOverride) {
        RegistrationHeaderHelper.versionOverride = versionOverride;
    }

    static String getVersionOverride() {
        return versionOverride;
    }

    /**
     * A value that is not positive is filled from appInfo when appInfo is set; without appInfo it
     * stays 0 or below.
     */
    static int getAppId() {
        if (appId <= 0) {
            if(appInfo != null) {
                appId = appInfo.getAppId();
            }
        }
        return appId;
    }

    /**
     * Null keys or values are ignored. Entries affect only headers built after the call, because a
     * cached header is never rebuilt.
     */
    static void putHeader(String key, Object value) {

        if (key == null || value == null) {
            return;
        }

        if (Logger.debug()) {
            Logger.d("RegistrationHeaderHelper", "put header : key = " + key + ", val = " + value.toString());
        }

        if (extraHeaders == null) {
            extraHeaders = new ConcurrentHashMap<String, Object>();
        }

        extraHeaders.put(key, value);
    }

    /**
     * Lazily taken from appInfo while it is not positive, the same way as getAppId.
     */
    static int getVersionCode() {
        if (versionCode <= 0) {
            if(appInfo != null) {
                versionCode = appInfo.getVersionCode();
            }
        }
        return versionCode;
    }

    /**
     * The memory copy is used first; when it is empty, the value persisted by setUserAgent is
     * loaded.
     */
    static String getUserAgent(Context context) {
        if (StringUtils.isEmpty(userAgent)) {
            SharedPreferences prefs = PreferenceHelper.getPreferences(context);
            userAgent = prefs.getString("user_agent", null);
        }
        return userAgent;
    }

    /**
     * Empty or unchanged values return early, so a preference write happens only on a real change.
     */
    static void setUserAgent(Context context, String userAgent) {
        if (StringUtils.isEmpty(userAgent)) {
            return;
        }

        if (userAgent.equals(RegistrationHeaderHelper.userAgent)) {
            return;
        }

        RegistrationHeaderHelper.userAgent = userAgent;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_agent", userAgent);
        editor.commit();
    }

    static void setChannel(String channel) {
        RegistrationHeaderHelper.channel = channel;
    }

    public static String getChannel() {
        if (ExperimentGate.isEnabled()) {
            return channel;
        }
        return channel;
    }

    /**
     * The lookup order is the explicit channel, then appInfo's channel (which is not stored), then
     * the manifest meta-data value, which is stored in channel for later calls.
     */
    static String readChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (appInfo != null) {
            return appInfo.getChannel();
        }
        try {
            channel = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * The next full build reads this value; failures to write are ignored.
     */
    static void saveAppTrack(Context context, String appTrack) {
        try {
            SharedPreferences prefs = PreferenceHelper.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_track", appTrack);
            editor.commit();
        } catch (Throwable e) {
            // ignored
        }
    }

    static String getAppVersion() {
        return appVersion;
    }

    static void setIdProvider(DeviceIdProvider idProvider) {
        RegistrationHeaderHelper.idProvider = idProvider;
    }

    static void setEventListener(DeviceRegisterListener eventListener) {
        RegistrationHeaderHelper.eventListener = eventListener;
    }

    /**
     * When sim serials become disabled, they are removed from the cached header. Re-enabling does
     * not add them back until a new header is built, which happens only when none is cached.
     */
    static void setSimSerialDisabled(boolean disabled) {
        RegistrationHeaderHelper.simSerialDisabled = disabled;
        if (cachedHeader != null) {
            synchronized (lock) {
                removeSimSerial(cachedHeader);
            }
        }
    }

    /**
     * Under ExperimentGate the config's allowance decides; otherwise the local flag does.
     */
    public static boolean isSimSerialEnabled() {
        if (ExperimentGate.isEnabled()) {
            return DeviceRegisterConfig.getInstance().isSimSerialAllowed();
        }
        return !simSerialDisabled;
    }

    /**
     * The field is removed only when sim serials are currently disabled.
     */
    static void removeSimSerial(JSONObject header) {
        if (header == null) {
            return;
        }
        if (!isSimSerialEnabled()) {
            try {
                header.remove("sim_serial_number");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void setSdkVersion(String sdkVersion) {
        RegistrationHeaderHelper.sdkVersion = sdkVersion;
    }

    static void setOldDid(String did) {
        RegistrationHeaderHelper.oldDid = did;
    }

    /**
     * Empty values are ignored; the value is persisted and sent only at the next full build.
     */
    static void setAppLanguage(String lang) {
        if (!StringUtils.isEmpty(lang)) {
            if (!lang.equals(appLanguage)) {
                appLanguage = lang;
            }
        }
    }

    /**
     * Works the same way as setAppLanguage: empty values are ignored, and the value is stored at
     * the next full build.
     */
    static void setAppRegion(String reg) {
        if (!StringUtils.isEmpty(reg)) {
            if (!reg.equals(appRegion)) {
                appRegion = reg;
            }
        }
    }

    static String getAppLanguage() {
        return appLanguage;
    }

    static String getAppRegion() {
        return appRegion;
    }
}
