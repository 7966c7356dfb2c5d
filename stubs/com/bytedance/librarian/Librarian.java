// Stand-in for the native-library loader SDK: init would unpack the app's .so files for this
// version; here it records the context and version, and loadLibrary hands on to the system loader.
package com.bytedance.librarian;

import android.content.Context;

public class Librarian {
    public static Context context;
    public static String versionName;

    public static void init(Context context, String versionName, Object listener) {
        Librarian.context = context;
        Librarian.versionName = versionName;
    }

    public static void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}
