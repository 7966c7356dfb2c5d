/*
 * Locates storage directories for the app. It reports whether external storage is mounted, builds
 * the app's external cache and files paths under Android/data/<package>, and picks a cache or
 * files directory with internal fallbacks. The storage state is cached in two volatile statics for
 * up to five seconds, and the path helpers consult it through isExternalStorageMounted. The
 * directory getters try external storage only when the caller asks for it, storage is mounted and
 * write permission is granted. Otherwise they fall back to the Context directory and finally to a
 * hand-built /data/data path.
 */
package com.edu.classroom.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.edu.classroom.base.log.ClassroomLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class EnvironmentUtils {

  /**
   * Milliseconds of the last real state query; -1 means no query has run yet.
   */
  private static volatile long lastStateCheckTime = -1L;
  private static boolean unusedFlagE = false;
  /**
   * Last state read from Environment; a null or empty value is never served from the cache.
   */
  private static volatile String cachedExternalState;
  private static boolean unusedFlagD = false;

  public static boolean isExternalStorageMounted() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2724);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // Environment reports mounted external storage as the string "mounted".
    return "mounted".equals(getExternalStorageState());
  }

  // The storage state is cached for five seconds
  public static String getExternalStorageState() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2725);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Serves the cached state while it is non-empty and under 5000 ms old; e.g. a call 3 s after
    // the last query reuses it, while a call at 6 s queries again.
    if (!TextUtils.isEmpty(cachedExternalState)
        && System.currentTimeMillis() - lastStateCheckTime < 5000) {
      return cachedExternalState;
    }
    try {
      // The timestamp is written before the query, so if the query throws, the clock has moved,
      // the cached value keeps its previous content, and this call returns an empty string.
      lastStateCheckTime = System.currentTimeMillis();
      cachedExternalState = Environment.getExternalStorageState();
      return cachedExternalState;
    } catch (Throwable e) {
      return "";
    }
  }

  public static String getExternalStoragePath() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2726);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return getExternalStorageDir().getAbsolutePath();
  }

  public static File getExternalStorageDir() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2727);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    File file = null;
    if (isExternalStorageMounted()) {
      try {
        file = Environment.getExternalStorageDirectory();
      } catch (Throwable e) {
        // ignore
      }
    }
    // Falls back to /sdcard/ when storage is not mounted or the platform call throws or returns
    // null, so callers always get a File.
    return (file != null ? file : new File("/sdcard/"));
  }

  public static String getExternalCachePath(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2729);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Builds the path as a string with a trailing slash; e.g. storage /storage/emulated/0 and
    // package a.b give /storage/emulated/0/Android/data/a.b/cache/.
    String dirPath =
        getExternalStoragePath() + "/Android/data/" + ctx.getPackageName() + "/cache/";
    // Tries to create the directory, but returns the path whether or not creation succeeded.
    ensureDirectoryPath(dirPath);
    return dirPath;
  }

  public static String getExternalFilesPath(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2730);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    String dirPath =
        getExternalStoragePath() + "/Android/data/" + ctx.getPackageName() + "/files/";
    ensureDirectoryPath(dirPath);
    return dirPath;
  }

  public static File getFilesDirectory(Context ctx, boolean preferExternal) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx, new Byte(preferExternal ? (byte) 1 : (byte) 0)}, null, patchRedirect,
            true, 2731);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    File filesDir = null;
    // External storage is used only when all three hold: the caller prefers it, it is mounted, and
    // WRITE_EXTERNAL_STORAGE is granted.
    if (preferExternal && isExternalStorageMounted() && hasExternalStoragePermission(ctx)) {
      filesDir = getExternalFilesDir(ctx);
    }
    // Covers both a skipped external branch and getExternalFilesDir returning null after a failed
    // mkdirs.
    if (filesDir == null) {
      filesDir = ctx.getFilesDir();
    }
    // Logs a warning because this path is built by hand rather than reported by the Context.
    if (filesDir == null) { // fall back to the internal data path
      String filesDirPath = "/data/data/" + ctx.getPackageName() + "/files/";
      ClassroomLog.INSTANCE
          .warn(String.format("Can't define system cache directory! '%s' will be used.", filesDirPath),
              null);
      filesDir = new File(filesDirPath);
    }
    return filesDir;
  }

  private static File getExternalFilesDir(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2732);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    // Uses the same layout as getExternalFilesPath, but returns a File and marks the directory
    // with .nomedia.
    File file = new File(getExternalStoragePath() + "/Android/data/" + ctx.getPackageName() + "/files/");
    // An existing .nomedia file means the directory is already set up, so creation is skipped.
    if (!new File(file, ".nomedia").exists()) {
      if (!file.exists() && !file.mkdirs()) {
        ClassroomLog.INSTANCE.warn("Unable to create external files directory", null);
        // Returning null makes getFilesDirectory fall back to internal storage.
        return null;
      }
      try {
        new File(file, ".nomedia").createNewFile();
      } catch (IOException e) {
        ClassroomLog.INSTANCE
            .info("Can't create \".nomedia\" file in application external files directory", null);
      }
    }
    return file;
  }

  /** Same as {@link #getCacheDirectory(Context, boolean)}. */
  public static File getCacheDir(Context ctx, boolean preferExternal) {
    // Unlike its target, this wrapper has no PatchProxy check of its own.
    return getCacheDirectory(ctx, preferExternal);
  }

  public static File getDefaultCacheDirectory(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2733);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    return getCacheDirectory(ctx, true);
  }

  public static File getCacheDirectory(Context ctx, boolean preferExternal) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx, new Byte(preferExternal ? (byte) 1 : (byte) 0)}, null, patchRedirect,
            true, 2734);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    File appCacheDir = null;
    // Same three-way condition as getFilesDirectory; otherwise the Context cache directory is
    // used.
    if (preferExternal && isExternalStorageMounted() && hasExternalStoragePermission(ctx)) {
      appCacheDir = getExternalCacheDir(ctx);
    }
    if (appCacheDir == null) {
      appCacheDir = ctx.getCacheDir();
    }
    if (appCacheDir == null) { // fall back to the internal data path
      String cacheDirPath = "/data/data/" + ctx.getPackageName() + "/cache/";
      ClassroomLog.INSTANCE
          .warn(String.format("Can't define system cache directory! '%s' will be used.", cacheDirPath),
              null);
      appCacheDir = new File(cacheDirPath);
    }
    return appCacheDir;
  }

  private static File getExternalCacheDir(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2736);
    if (proxyResult.isSupported) {
      return (File) proxyResult.result;
    }
    // Mirrors getExternalFilesDir for the cache subdirectory, including the .nomedia marker and
    // the null return after a failed mkdirs.
    File dataDir = new File(getExternalStoragePath() + "/Android/data/" + ctx.getPackageName() + "/cache/");
    if (!new File(dataDir, ".nomedia").exists()) {
      if (!dataDir.exists() && !dataDir.mkdirs()) {
        ClassroomLog.INSTANCE.warn("Unable to create external cache directory", null);
        return null;
      }
      try {
        new File(dataDir, ".nomedia").createNewFile();
      } catch (IOException e) {
        ClassroomLog.INSTANCE
            .info("Can't create \".nomedia\" file in application external cache directory", null);
      }
    }
    return dataDir;
  }

  private static boolean hasExternalStoragePermission(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2737);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // checkCallingOrSelfPermission also counts a permission held by a process calling in over IPC,
    // not only by this app.
    int perm = ctx.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    return perm == PackageManager.PERMISSION_GRANTED;
  }


  public static void ensureDirectoryPath(String dirPath) {
    if (PatchProxy
        .proxy(new Object[]{dirPath}, null, patchRedirect, true, 2739).isSupported) {
      return;
    }
    // Null or empty paths are ignored.
    if (TextUtils.isEmpty(dirPath)) {
      return;
    }
    File dirFile = new File(dirPath);
    ensureDirectory(dirFile);
  }

  public static void ensureDirectory(File dir) {
    if (PatchProxy
        .proxy(new Object[]{dir}, null, patchRedirect, true, 2740).isSupported) {
      return;
    }
    if (dir == null) {
      return;
    }
    if (!dir.exists()) {
      try {
        // The mkdirs result and any throwable are discarded, so callers cannot tell whether the
        // directory now exists.
        dir.mkdirs();
      } catch (Throwable ignore) {
        // ignore
      }
    }
  }

  public static ChangeQuickRedirect patchRedirect;

}
