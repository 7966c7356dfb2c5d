/*
 * Runs one version check as a Runnable. run reads the updater's request, and a subclass's fetch
 * turns it into a response string. handleResponse then parses that string with the updater's
 * provider and applies the filter. At most one of onUpdateAvailable, onNoUpdate or onError is
 * posted to the main looper; a null request, provider or listener means nothing is reported.
 * setUpdater must be called before run, as UpdateManager.start does.
 */
package com.bytedance.app_updater.core;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;
import com.bytedance.app_updater.model.UpdateRequest;

public abstract class UpdateCheckTask implements Runnable {
    protected AppUpdater updater;

    public UpdateCheckTask() {
    }

    public void setUpdater(AppUpdater updater) {
        this.updater = updater;
    }

    public void run() {
        try {
            if (this.updater == null) {
                // UnsupportedOperationException：当不支持请求的操作时，抛出该异常
                throw new UnsupportedOperationException("AppUpdater not set!");
            }

            UpdateRequest request = this.updater.getRequest();
            if (request == null) {
                return;
            }

            // Any RuntimeException from fetch skips parsing and is reported through onError.
            String response = this.fetch(request);
            this.handleResponse(response);
        } catch (RuntimeException e) {
            this.notifyError(e);
        }

    }

    protected abstract String fetch(UpdateRequest request) throws RuntimeException;

    private void handleResponse(String response) {
        try {
            UpdateInfoProvider provider = this.updater.getInfoProvider();
            if (provider == null) {
                return;
            }

            // An empty response counts as an error, not as no update. A null response throws here
            // and is reported through onError too.
            if (response.isEmpty()) {
                // HttpCheckTask answers "" when the request fails.
                this.notifyError(new RuntimeException("Empty update response"));
                return;
            }

            // A null result from the provider means no update. Exceptions from the provider or the
            // filter reach the catch below and become onError.
            UpdateInfo info = provider.parseUpdateInfo(response);
            if (info != null) {
                boolean accept = true;
                UpdateFilter filter = this.updater.getUpdateFilter();
                // Without a filter every parsed UpdateInfo is accepted. A rejected one is reported
                // as no update, not as an error.
                if (filter != null && !filter.accept(info)) {
                    accept = false;
                }

                if (accept) {
                    this.notifyUpdateAvailable(info);
                } else {
                    this.notifyNoUpdate();
                }
            } else {
                this.notifyNoUpdate();
            }
        } catch (RuntimeException e) {
            this.notifyError(e);
        }

    }

    private static Handler mainHandler;

    /**
     * One Handler on the main looper, made on first use and shared by every check task, so
     * listener callbacks always run on the main thread.
     */
    private Handler getMainHandler() {
        // 主线程的handler
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    private void notifyUpdateAvailable(final UpdateInfo info) {
        if (this.updater.getUpdateListener() == null) {
            return;
        }

        // Posts instead of calling directly because run executes on a worker thread; the listener
        // is checked again when the Runnable runs.
        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getUpdateListener() == null) {
                    return;
                }
                updater.getUpdateListener().onUpdateAvailable(info, updater);
            }
        });
    }

    private void notifyNoUpdate() {
        if (this.updater.getUpdateListener() == null) {
            return;
        }

        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getUpdateListener() == null) {
                    return;
                }
                updater.getUpdateListener().onNoUpdate();
            }
        });
    }

    private void notifyError(final RuntimeException e) {
        if (this.updater.getUpdateListener() == null) {
            return;
        }

        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getUpdateListener() == null) {
                    return;
                }
                updater.getUpdateListener().onError(e);
            }
        });
    }

}
