// Stand-in for the APK channel reader SDK, which reads the channel that the packaging step writes
// into the APK's signing block. This build writes none, so there is no channel to read and the
// caller falls back to its configured channel.
package com.bytedance.reader_apk;

import android.content.Context;

public class c_2 {
    public static String a(Context context) {
        return null;
    }
}
