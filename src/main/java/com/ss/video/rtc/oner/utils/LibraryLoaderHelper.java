/*
 * Loads native libraries through one of three routes chosen at call time: an external
 * LibraryLoader installed by the host, else ReLinker when a Context has been stored, else the
 * Librarian loader. Both load methods are synchronized on the class and read the installed loader
 * once at entry, so a loader swapped during a call does not affect that call.
 */
package com.ss.video.rtc.oner.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.librarian.Librarian;
import com.ss.video.rtc.oner.utils.relinker.ReLinker;

import java.io.File;

public class LibraryLoaderHelper {

    private static final String TAG = "OnerLibraryLoader";
    public static LibraryLoader sLoader = null;
    public static Context sContext = null;

    public interface LibraryLoader {
        void loadLibrary(String libName) throws Exception;
        void loadLibraryFromPath(String path) throws Exception;
    }

    /**
     * Delegates by library name to Librarian.loadLibrary.
     */
    public static void java_lang_System_loadLibrary_static_by_knot(String libName, LibraryLoaderHelper helper) {
        Librarian.loadLibrary(libName);
    }

    public static synchronized void setLibraryLoader(LibraryLoader loader) {
        sLoader = loader;
    }

    public static synchronized void loadLibrary(String libName) throws Exception {
        LibraryLoader loader = sLoader;
        // A null or empty name fails with an exception before any loader is consulted.
        if (TextUtils.isEmpty(libName)) {
            throw new Exception("Invalid library name.");
        }
        if(loader != null) {
            OnerLogUtil.i(TAG, "LibraryLoader Loading [" + libName + "] with external loader " + loader);
            loader.loadLibrary(libName);
        }else {
            // ReLinker is used only after setsContext has stored a Context; until then the name
            // goes to Librarian.
            if (sContext == null) {
                java_lang_System_loadLibrary_static_by_knot(libName, null);
            } else {
                ReLinker.loadLibrary(sContext, libName);
            }
        }
    }

        public static synchronized void loadLibraryFromPath(String path) throws Exception {
            LibraryLoader loader = sLoader;

            if (TextUtils.isEmpty(path)) {
                throw new Exception("Invalid library name.");
            }

            // The file must exist before either route runs, and both receive its absolute path, so
            // a relative path resolves against the process working directory.
            File lib = new File(path);
            if (!lib.exists()) {
                throw new Exception("Not found library '" + path + "' file.");
            }

            if(loader != null) {
                OnerLogUtil.i(TAG, "LibraryLoader Loading [" + lib.getAbsolutePath() + "] with external loader " + loader);
                loader.loadLibraryFromPath(lib.getAbsolutePath());
            }else {
                System.load(lib.getAbsolutePath());
            }
        }

    public static void setsContext(Context sContext) {
        LibraryLoaderHelper.sContext = sContext;
    }

    public static synchronized boolean hasLoader() {
        return sLoader != null;
    }
}
