/*
 * Works out external-storage state, the external storage root and app cache directories, and falls
 * back to fixed paths when a lookup fails or is unavailable. The mounted check reads a storage
 * state kept for a short time. The root path, the app cache path and the external cache directory
 * are all built on that check, so a state that cannot be read sends callers to the "/sdcard/"
 * root. Directory creation failures are swallowed, so a returned path may not exist.
 */
package com.dallaren.android.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.io.IOException

object StorageUtils {
    /**
     * Holds the last storage state string from Environment, not a path; null until the first
     * successful query.
     */
    private var cachePath: String? = null
    private var lastCheckTime = -1L

    @JvmStatic
    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == getExternalStorageState()
    }

    // The storage state is reused for five seconds before it is queried again.
    private fun getExternalStorageState(): String? {
        var state = cachePath
        // The state is re-queried when nothing is held yet or when 5000 ms or more have passed;
        // for example, a query at t=1000 is reused until t=5999 and refreshed at t=6000.
        if (TextUtils.isEmpty(cachePath) || System.currentTimeMillis() - lastCheckTime >= 5000) {
            // If the query throws, "" is returned for this call, so isExternalStorageMounted
            // reports false.
            state = ""
            try {
                lastCheckTime = System.currentTimeMillis()
                cachePath = Environment.getExternalStorageState()
                state = cachePath
            } catch (throwable: Throwable) {
            }
        }
        return state
    }

    @JvmStatic
    fun getExternalStoragePath(): String {
        return getExternalStorageDir().absolutePath
    }

    private fun getExternalStorageDir(): File {
        var sdDir: File? = null
        // The system directory is only asked for when storage reports mounted; otherwise, or if
        // that call throws, the fixed "/sdcard/" root is used.
        if (isExternalStorageMounted()) {
            try {
                sdDir = Environment.getExternalStorageDirectory()
            } catch (throwable: Throwable) {
            }
        }
        if (sdDir == null) {
            sdDir = File("/sdcard/")
        }
        return sdDir
    }

    @JvmStatic
    fun getAppCachePath(context: Context): String {
        // With root "/storage/emulated/0" and package "a.b" this gives
        // "/storage/emulated/0/Android/data/a.b/cache/"; the path is returned even if mkdirs
        // failed.
        val appCachePath = "${getExternalStoragePath()}/Android/data/${context.packageName}/cache/"
        ensureDirExists(appCachePath)
        return appCachePath
    }

    @JvmStatic
    fun getDefaultCacheDirectory(context: Context): File {
        return getCacheDirectory(context, true)
    }

    @JvmStatic
    fun getCacheDirectory(context: Context, preferInternal: Boolean): File {
        var appCacheDir: File? = null

        // When preferInternal is true, the external app cache dir is tried first, and only if
        // storage is mounted and write permission is granted; false goes straight to the context
        // cache dir.
        if (preferInternal) {
            if (isExternalStorageMounted() && hasWriteExternalPermission(context)) {
                appCacheDir = createAppCacheDir(context)
            }
        }

        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        // A null context.cacheDir falls back to the conventional internal path built from the
        // package name.
        if (appCacheDir == null) {
            val cacheDirPath = "/data/data/${context.packageName}/cache/"
            appCacheDir = File(cacheDirPath)
        }
        return appCacheDir
    }

    private fun createAppCacheDir(context: Context): File? {
        val externalCacheDir = File("${getExternalStoragePath()}/Android/data/${context.packageName}/cache/")
        // An existing .nomedia file means the directory already exists, so it is returned without
        // further checks.
        if (!File(externalCacheDir, ".nomedia").exists()) {
            // Returns null only when the directory is absent and cannot be created, letting
            // getCacheDirectory fall back to internal storage.
            if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                return null
            }
            try {
                // A failure to create .nomedia is ignored; the directory is still returned.
                File(externalCacheDir, ".nomedia").createNewFile()
            } catch (e: IOException) {
            }
        }
        return externalCacheDir
    }

    private fun hasWriteExternalPermission(context: Context): Boolean {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun ensureDirExists(dirPath: String) {
        // An empty path is skipped, since it would produce a File with no name to create.
        if (TextUtils.isEmpty(dirPath)) {
            return
        }
        ensureDirExists(File(dirPath))
    }

    private fun ensureDirExists(file: File?) {
        if (null == file) {
            return
        }
        if (!file.exists()) {
            try {
                file.mkdirs()
            } catch (e: Exception) {
            }
        }
    }
}
