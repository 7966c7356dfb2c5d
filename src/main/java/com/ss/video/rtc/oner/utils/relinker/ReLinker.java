package com.ss.video.rtc.oner.utils.relinker;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library for the engine: from the app's native library directory when the file is
 * there (a full path needs no linker search), otherwise by name through the system loader.
 */
public final class ReLinker {
    private ReLinker() {
    }

    public static void loadLibrary(Context context, String libName) {
        File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(libName));
        if (file.isFile()) {
            System.load(file.getAbsolutePath());
        } else {
            System.loadLibrary(libName);
        }
    }
}
