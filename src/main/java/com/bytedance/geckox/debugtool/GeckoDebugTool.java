/*
 * Keeps a process-wide list of debug entries, one added per call to the private debug method, and
 * switches request interception on or off for all of them from a flag persisted in shared
 * preferences. enable stores the config, sets the flag and attaches interceptors to entries
 * lacking one; disable clears it and detaches them. debug attaches an interceptor at registration
 * only if the flag is already on, so enable may run before or after registration. It also merges
 * access keys from the entries and the config, and offers stream and directory-listing helpers.
 */
package com.bytedance.geckox.debugtool;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.config.DebugConfig;
import com.bytedance.geckox.debugtool.helper.DebugHelper;
import com.bytedance.geckox.logger.GeckoLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class GeckoDebugTool {
    /**
     * Appended to by debug under the class lock; getRegisterDebugInfo hands out this same list
     * object, so callers see later additions.
     */
    private static final List<DebugInfo> LIST = new ArrayList<>();
    private static DebugConfig sDebugConfig;

    public static List<DebugInfo> getRegisterDebugInfo() {
        return LIST;
    }

    /**
     * The set drops duplicate keys shared by entries and the config; the returned order follows
     * HashSet iteration, not registration order.
     */
    public static synchronized List<String> getAllAccessKeys() {
        Set<String> set = new HashSet<>();
        for (DebugInfo debugInfo : LIST) {
            if (debugInfo != null && debugInfo.getDetail() != null) {
                if (debugInfo.getDetail().getAccessKeys() != null) {
                    set.addAll(debugInfo.getDetail().getAccessKeys());
                }
                if (debugInfo.getDetail().getLocalAccessKeys() != null) {
                    set.addAll(debugInfo.getDetail().getLocalAccessKeys());
                }
            }
        }
        if (sDebugConfig != null && sDebugConfig.getAccessKeys() != null) {
            set.addAll(Arrays.asList(sDebugConfig.getAccessKeys()));
        }
        return new ArrayList<>(set);
    }

    public static DebugConfig getDebugConfig() {
        return sDebugConfig;
    }

    public static String getAccessKeyType(String accessKey) {
        if (sDebugConfig != null) {
            DebugConfig.AccessKeyInfo accessKeyInfo = sDebugConfig.getAccessKeyInfo(accessKey);
            if (accessKeyInfo != null) {
                return accessKeyInfo.getType();
            }
        }

        // Returns an empty string rather than null when there is no config or the key has no info.
        return "";
    }

    public static void enable(Context context, DebugConfig debugConfig) {
        if (debugConfig == null) {
            throw new IllegalArgumentException("请传入GeckoX调试工具需要的参数");
        }
        // The config is stored before the enabled check, so a repeat call while already enabled
        // still replaces it but attaches no interceptors.
        sDebugConfig = debugConfig;
        if (isEnable(context)) {//如果debug 开关已经开启
            return;
        }
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // isEnable reads true right after this line; the flag also survives restarts.
        context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE).edit().putBoolean("state", true).apply();
        addInterceptorListenerIfNeeded();
    }

    public static void disable(Context context) {
        if (!isEnable(context)) {
            return;
        }
        context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE).edit().putBoolean("state", false).apply();
        removeInterceptorListenerIfNeeded();
    }

    public static boolean isEnable(Context context) {
        return context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE).getBoolean("state", false);
    }

    private static synchronized void debug(GeckoClient geckoClient, GeckoConfig config) {
        DebugHelper.init(geckoClient, config);
        DebugInfo info = new DebugInfo(geckoClient, config);
        LIST.add(info);
        // The entry is listed even when disabled, so a later enable can still attach its
        // interceptor.
        if (!isEnable(config.getContext())) {
            GeckoLogger.log("gecko-debug-tag", new Object[]{"Gecko调试工具未开启"});
            return;
        }
        GeckoLogger.log("gecko-debug-tag", new Object[]{"Gecko调试工具已开启"});
        info.addInterceptor();
    }

    private static synchronized void addInterceptorListenerIfNeeded() {
        for (DebugInfo info : LIST) {
            // Skipping entries that debug already attached keeps each entry from getting a second
            // interceptor.
            if (!info.isIntercepting()) {
                info.addInterceptor();
            }
        }
    }

    private static synchronized void removeInterceptorListenerIfNeeded() {
        for (DebugInfo info : LIST) {
            if (info.isIntercepting()) {
                info.removeInterceptor();
            }
        }
    }

    public static String inputStreamToString(InputStream in) throws Exception {
        if (in != null) {
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line terminators, so lines are joined with no separator; "a\nb"
            // becomes "ab". The stream is closed here.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            return builder.toString();
        }
        return null;
    }

    public static ArrayList<String> orderByName(File file) {
        ArrayList<String> arr = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read; an empty list
        // is returned then.
        File[] files = file.listFiles();
        if (files == null) {
            return arr;
        }
        // Directories first, then files, each sorted by name
        Collections.sort(Arrays.asList(files), new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareFiles((File) o, (File) o1);
            }

            public int compareFiles(File file1, File file2) {
                if (file1.isDirectory() && file2.isFile())
                    return -1;
                if (file1.isFile() && file2.isDirectory())
                    return 1;
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                return file1.getName().compareTo(file2.getName());
            }
        });
        for (File f : files) {
            arr.add(f.getAbsolutePath());

        }

        return arr;
    }
}
