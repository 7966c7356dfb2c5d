// Stand-in for the praise-dialog SDK's manager (com.bytedance.praisedialoglib): it decides whether
// a user is asked for a rating and shows the rating dialog. Its rules: the app has set the SDK up
// (init), and the user the caller names (0: signed out) has not been asked in that scene before
// (kept in the SDK's own preferences); the answer reaches the caller's listener through the
// executor the app handed in. The dialog shown is the app's praise dialog (its service); "good" opens the app's
// store page, "feedback" the host's feedback page. Each check and show request is also kept.
package com.bytedance.praisedialoglib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.praisedialoglib.depend.IPraiseDialogDepend;
import com.bytedance.praisedialoglib.listener.PraiseDialogListener;
import com.bytedance.praisedialoglib.listener.PraiseDialogResultListener;
import com.dalridex.live.praise_dialog_api.PraiseDialogApi;

import java.util.ArrayList;
import java.util.List;

public class PraiseDialogManager {
    /** The user is to be asked. */
    public static final int STATE_SHOW = 100;
    /** The SDK is not set up. */
    public static final int STATE_NOT_READY = 101;
    /** The user was asked before in this scene. */
    public static final int STATE_ASKED = 102;

    private static final PraiseDialogManager INSTANCE = new PraiseDialogManager();

    /** Each check: user id, scene, listener. */
    public final List<Object[]> checks = new ArrayList<>();
    /** Each show request: where it was asked from. */
    public final List<String> shows = new ArrayList<>();

    private IPraiseDialogDepend depend;
    private SharedPreferences asked;

    public static PraiseDialogManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's set-up: keeps the app's dependencies. */
    public synchronized void init(Context context, IPraiseDialogDepend depend) {
        this.depend = depend;
        this.asked = context.getSharedPreferences("praise_dialog_sdk", Context.MODE_PRIVATE);
    }

    public synchronized IPraiseDialogDepend getDepend() {
        return depend;
    }

    public synchronized void checkPraiseDialog(long userId, int scene, PraiseDialogResultListener listener) {
        checks.add(new Object[]{userId, scene, listener});
        if (depend == null) {
            listener.onResult(STATE_NOT_READY, "praise dialog sdk not initialised");
            return;
        }
        depend.getExecutor().execute(() -> listener.onResult(answer(userId, scene), ""));
    }

    /** A user is asked once a scene: the answer 100 marks them as asked. */
    private synchronized int answer(long userId, int scene) {
        String key = userId + "_" + scene;
        if (asked.getBoolean(key, false)) return STATE_ASKED;
        asked.edit().putBoolean(key, true).apply();
        return STATE_SHOW;
    }

    public synchronized void showPraiseDialog(Activity activity, String from) {
        shows.add(from);
        PraiseDialogApi dialogs = ServiceManager.getService(PraiseDialogApi.class);
        if (activity == null || dialogs == null) return;
        IPraiseDialogDepend d = depend;
        activity.runOnUiThread(() -> dialogs.showPraiseDialog(activity, new PraiseDialogListener() {
            @Override
            public void onClickGood() {
                Uri store = Uri.parse("market://details?id=" + (d == null ? activity.getPackageName() : d.getHost().getPackageName()));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
            }

            @Override
            public void onClickFeedback() {
                if (d != null) d.getHost().openFeedback(activity, "");
            }

            @Override
            public void onDialogShow() {
            }

            @Override
            public void onDialogDismiss() {
            }
        }));
    }
}
