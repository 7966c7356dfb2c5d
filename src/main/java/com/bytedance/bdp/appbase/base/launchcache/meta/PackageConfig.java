/*
 * Holds one package entry from meta data: its name, MD5, path list and independent flag. parse
 * builds one entry per key of a packages JSON object and decrypts each MD5 with the given AES key
 * and IV. It throws MetaException at the first bad entry, so callers get either a full list or
 * none. createAppPackage builds the one-element list for the "__APP__" package and stores its MD5
 * exactly as given, with no decryption.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.errorcode.ErrorCode;
import com.bytedance.bdp.bdpbase.util.SafetyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 包的配置信息
 */
public final class PackageConfig {

    public final String packageName;
    public final String md5;
    public final List<String> paths;

    /**
     * Derived in the constructor, never passed in; for example, a JSON key "__APP__" in parse also
     * sets it to true.
     */
    public final boolean isAppPackage;

    /**
     * In parse this comes from the "independent" field and is false when that field is absent;
     * createAppPackage always sets false.
     */
    public final boolean independent;

    public PackageConfig(String packageName, String md5, List<String> paths, boolean independent) {
        this.packageName = packageName;
        this.md5 = md5;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through.
        this.paths = paths;
        this.independent = independent;
        // packageName 为 "__APP__" 时表示 appPackage
        this.isAppPackage = TextUtils.equals(this.packageName, "__APP__");
    }

    /**
     * 创建 packageName 为 "__APP__" 的特殊 PackageConfig
     */
    public static List<PackageConfig> createAppPackage(JSONArray pathArray, String md5) {
        List<String> appPackagePath = new ArrayList<>();
        if (pathArray.length() > 0) {
            int pathSize = pathArray.length();
            for (int i = 0; i < pathSize; i++) {
                appPackagePath.add(pathArray.optString(i));
            }
        }
        // The returned list is immutable, so callers cannot add further packages to it.
        return Collections.singletonList(new PackageConfig("__APP__", md5, appPackagePath, false));
    }

    public static List<PackageConfig> parse(String key, String iv, JSONObject packagesJson) throws MetaException {
        // An empty packages object is rejected instead of producing an empty list.
        if (packagesJson.length() == 0) {
            throw new MetaException(ErrorCode.META.PARSE_ERROR, "packages is empty");
        }
        Iterator<String> iterator = packagesJson.keys();
        // Capacity equals the key count; the order of the list follows the iteration order of
        // keys().
        List<PackageConfig> packageConfigs = new ArrayList<>(packagesJson.length());
        while (iterator.hasNext()) {
            String key1 = iterator.next();
            JSONObject packageObject = packagesJson.optJSONObject(key1);
            // A key whose value is not a JSON object aborts the whole parse and names the key in
            // the error message.
            if (packageObject == null) {
                throw new MetaException(ErrorCode.META.PARSE_ERROR, "packageConfig is null, key: " + key1);
            }

            // 获取 md5
            String md5 = SafetyUtil.AESDecrypt(key, iv,
                    packageObject.optString("md5"));
            // An empty or null decryption result, including a missing "md5" field, counts as a
            // parse error.
            if (TextUtils.isEmpty(md5)) {
                throw new MetaException(ErrorCode.META.PARSE_ERROR, "md5 is null");
            }

            List<String> paths = new ArrayList<>();
            JSONArray pathArray = packageObject.optJSONArray("path");
            // Each package needs at least one path; a missing or empty array fails the parse.
            if (pathArray == null || pathArray.length() <= 0) {
                throw new MetaException(ErrorCode.META.PARSE_ERROR, "pathArray is empty");
            }

            int pathSize = pathArray.length();
            for (int i = 0; i < pathSize; i++) {
                paths.add(pathArray.optString(i));
            }
            boolean independent = packageObject.optBoolean("independent");
            // The JSON key becomes the package name.
            packageConfigs.add(new PackageConfig(key1, md5, paths, independent));
        }
        return packageConfigs;
    }

}
