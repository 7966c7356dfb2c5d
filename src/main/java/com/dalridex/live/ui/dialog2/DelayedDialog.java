/*
 * Wraps a Dialog so that show() can wait delayShowTime milliseconds before the dialog appears, and
 * dismiss() can keep it open until it has been visible for minShowTime milliseconds. Both waits
 * are posted on one Handler. The fields shownAt, showScheduled, dismissScheduled and stopped
 * record what is pending between show(), dismissDelayed() and dismissNow(). The two runnables and
 * the timing methods first offer the call to PatchProxy and return early when it is handled there.
 */
package com.dalridex.live.ui.dialog2;

import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DelayedDialog implements DialogController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * -1 means no recorded show time. Only showRunnable sets a real time, so a dialog shown at
     * once with delayShow off keeps -1, and dismissDelayed then closes it immediately.
     */
    private long shownAt = -1L;
    private boolean dismissScheduled = false;
    private boolean showScheduled = false;
    /**
     * Set by cancelPending and cleared by show(); showRunnable checks it so that a cancelled show
     * does not appear.
     */
    private boolean stopped = false;

    /**
     * Both times are in milliseconds of SystemClock.elapsedRealtime(), which keeps counting during
     * deep sleep and ignores wall-clock changes.
     */
    private int minShowTime = 500;
    private int delayShowTime = 500;
    private boolean delayShow = true;

    private Dialog dialog;
    /**
     * Made with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * built this object; that thread must have a Looper.
     */
    private Handler handler;

    // Dismisses the dialog once the minimum show time has passed.
    private final Runnable dismissRunnable = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24053).isSupported) {
                return;
            }
            // Clears the flag and the show time before closing, so a later dismissDelayed sees
            // nothing pending.
            dismissScheduled = false;
            shownAt = -1L;
            dialog.dismiss();
        }
    };

    // Shows the dialog after the delay unless it was stopped in the meantime.
    private final Runnable showRunnable = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24054).isSupported) {
                return;
            }
            showScheduled = false;
            if (!stopped) {
                shownAt = elapsedRealtime();
                dialog.show();
            }
        }
    };

    @Override
    public DialogController configureDelay(boolean delayShow) {
        // Forwards to setDelayShow; the flag is only read by the next show().
        return setDelayShow(delayShow);
    }

    public DelayedDialog(Dialog _dialog) {
        this.dialog = _dialog;
        this.handler = new Handler();
    }

    private long elapsedRealtime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24046);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return SystemClock.elapsedRealtime();
    }

    public DelayedDialog setDelayShow(boolean _delayShow) {
        delayShow = _delayShow;
        return this;
    }

    @Override
    public void dismissDelayed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24048).isSupported) {
            return;
        }
        cancelPending();
        // Example: shown at 10000 and dismissed at 10200 gives 200, which is under 500, so the
        // dismiss is posted 300 ms later. With shownAt at -1 the difference means nothing, so the
        // second test sends that case to the immediate branch.
        long timeSinceShow = elapsedRealtime() - shownAt;
        if (timeSinceShow < minShowTime && shownAt != -1L) {
            // Further calls made while a dismiss is pending do not post it again.
            if (!dismissScheduled) {
                handler.postDelayed(dismissRunnable, minShowTime - timeSinceShow);
                dismissScheduled = true;
            }
        } else {
            // Reached when the dialog has been up for at least minShowTime, or when no show time
            // was recorded.
            dialog.dismiss();
        }
    }

    @Override
    public void dismissNow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24049).isSupported) {
            return;
        }
        // Unlike dismissDelayed, this ignores minShowTime and closes the dialog even if it
        // appeared moments ago.
        cancelPending();
        dialog.dismiss();
    }

    private void cancelPending() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24050).isSupported) {
            return;
        }
        // Marks the controller stopped and removes any queued showRunnable, so a delayed show
        // never follows a dismiss.
        stopped = true;
        handler.removeCallbacks(showRunnable);
        showScheduled = false;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24051).isSupported) {
            return;
        }
        // Resets the state left by an earlier cycle and cancels a pending minimum-time dismiss, so
        // a show() during that wait keeps the dialog open.
        shownAt = -1L;
        stopped = false;
        handler.removeCallbacks(dismissRunnable);
        dismissScheduled = false;

        if (delayShow) {
            // A second show() while one is already queued does not restart the delay.
            if (!showScheduled) {
                handler.postDelayed(showRunnable, delayShowTime);
                showScheduled = true;
            }
        } else {
            dialog.show();
        }
    }

    @Override
    public DialogController setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Keeps the minimum show time, as dismissDelayed does. */
    @Override
    public void dismiss() {
        dismissDelayed();
    }

    /** Drops a pending show and closes the dialog at once. */
    @Override
    public void hide() {
        dismissNow();
    }
}
