// Stand-in for the app-log SDK's (not served) uploader; only its server-time answer is read. Nothing
// is uploaded here, so it stays null.
package com.bytedance.applog.upload;

import org.json.JSONObject;

public final class Uploader {
    public static volatile JSONObject timeSync;

    private Uploader() {}
}
