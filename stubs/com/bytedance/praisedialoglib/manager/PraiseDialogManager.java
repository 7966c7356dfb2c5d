// Stand-in for the praise-dialog SDK's manager (com.bytedance.praisedialoglib): the SDK asks its
// server whether a user should be asked for a rating. No server here: it keeps each check (user,
// scene, listener) and each show request it is given, and answers nothing by itself; init keeps
// the app's dependency set.
package com.bytedance.praisedialoglib.manager;

import android.app.Activity;

import com.bytedance.praisedialoglib.depend.IPraiseDialogDepend;
import com.bytedance.praisedialoglib.listener.PraiseDialogResultListener;

import java.util.ArrayList;
import java.util.List;

public class PraiseDialogManager {
    private static final PraiseDialogManager INSTANCE = new PraiseDialogManager();

    /** Each check: user id, scene, listener. */
    public final List<Object[]> checks = new ArrayList<>();
    /** Each show request: where it was asked from. */
    public final List<String> shows = new ArrayList<>();

    private IPraiseDialogDepend depend;

    public static PraiseDialogManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's set-up: keeps the app's dependencies. */
    public synchronized void init(android.content.Context context, IPraiseDialogDepend depend) {
        this.depend = depend;
    }

    public synchronized IPraiseDialogDepend getDepend() {
        return depend;
    }

    public synchronized void checkPraiseDialog(long userId, int scene, PraiseDialogResultListener listener) {
        checks.add(new Object[]{userId, scene, listener});
    }

    public synchronized void showPraiseDialog(Activity activity, String from) {
        shows.add(from);
    }
}
