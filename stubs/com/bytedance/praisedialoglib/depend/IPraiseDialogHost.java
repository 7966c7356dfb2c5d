// Stand-in for the praise-dialog SDK's host interface (com.bytedance.praisedialoglib; not served,
// its real member names are not known): what the SDK asks of the app — its server, package name,
// debug/BOE flags, event reporting and the feedback page.
package com.bytedance.praisedialoglib.depend;

import android.content.Context;

import org.json.JSONObject;

public interface IPraiseDialogHost {
    String getHost();

    String getPackageName();

    boolean isDebug();

    boolean isBoe();

    void onEvent(String eventName, JSONObject params);

    void openFeedback(Context context, String feedbackUrl);
}
