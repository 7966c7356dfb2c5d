/*
 * Resolves the session directory, NET_SESSION_DIR under the app's files directory, without
 * creating it.
 */
package com.bytedance.geckox.debugtool.storage;

import android.content.Context;

import com.bytedance.geckox.debugtool.data.DebugConstants;

import java.io.File;

public class SessionDirectory {
    public static File getSessionDir(Context context) {
        return new File(context.getFilesDir(), DebugConstants.NET_SESSION_DIR);
    }
}
