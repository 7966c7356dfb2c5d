// Stand-in for the multidex installer SDK: the JVM loads every class from one class path, so there
// are no secondary dex files to install; it records that install ran.
package com.bytedance.boost_multidex;

import android.content.Context;

public class BoostMultiDex {
    public static boolean installed;

    public static void install(Context context) {
        installed = true;
    }
}
