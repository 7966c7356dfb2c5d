package com.bytedance.ug.sdk.share.impl.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.bytedance.ug.sdk.share.impl.event.PanelReporter;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;
import com.bytedance.ug.sdk.share.impl.ui.panel.LongImageDialog;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * What the channels ask while sharing: whether they may load a picture by its URL, the load itself
 * (off the main thread, answered on it) and the activity the share started from.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public boolean isImageLoadEnabled() {
        return ShareSdkManager.getInstance().getConfig().isImageLoadEnabled();
    }

    public boolean isFetchShareInfoEnabled() {
        return ShareSdkManager.getInstance().getConfig().isFetchShareInfoEnabled();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The app's progress view shown while a panel waits. */
    public ShareProgressView getProgressView(Activity activity) {
        return ShareSdkManager.getInstance().getShareProgressView(activity);
    }

    /**
     * The SDK's own panel for a share, on the current activity: the long-image panel when the share
     * carries a bitmap, the plain action panel otherwise; null without an activity.
     */
    public ActionPanel createPanel(ShareContent shareModel, PanelReporter reporter) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            ShareSdkManager.getInstance().log("no activity for panel, status " + reporter.getStatus());
            return null;
        }
        return shareModel != null && shareModel.getBitmap() != null
                ? new LongImageDialog(activity) : new ActionDialog(activity);
    }

    public void loadImage(final String url, final ImageLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    ShareSdkManager.getInstance().log("image load failed " + url + " " + e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }, "share-image-load").start();
    }
}
