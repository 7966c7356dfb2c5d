/*
 * Installs an APK from a file path by passing the file to FileUtils2.install with the ".provider"
 * suffix, and does nothing when no file exists there.
 */
package com.bytedance.app_updater.core;

import android.content.Context;

import com.bytedance.app_updater.util.FileUtils2;

import java.io.File;

public abstract class ApkInstaller {
    public ApkInstaller() {
    }

    public void install(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            FileUtils2.install(context, file, ".provider");
        }
    }

}
