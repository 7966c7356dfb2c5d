/*
 * Runs one APK download on its own thread. A subclass supplies download, which may call
 * notifyProgress; run then checks the returned file with the updater's ApkVerifier before
 * reporting completion. The updater and updateInfo must be set before start, as
 * UpdateManager.startDownload does. Every listener callback goes to the main looper through one
 * Handler shared by all instances, so callbacks run on the main thread in the order posted.
 */
package com.bytedance.app_updater.core;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;

import java.io.File;

public abstract class DownloadTask2 extends Thread {
    protected AppUpdater updater;
    protected UpdateInfo updateInfo;
    protected boolean cancelled = false;

    public DownloadTask2() {
    }

    public void setUpdater(AppUpdater updater) {
        this.updater = updater;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void run() {
        try {
            // With no updater there is nowhere to report to, so the thread ends silently.
            if (updater == null) {
                return;
            }

            // An InterruptedException from download ends the thread with no callback. A
            // RuntimeException from download or verification becomes onDownloadError.
            File apkFile = this.download(updateInfo);
            this.verifyDownloadedFile(apkFile);
        } catch (RuntimeException e2) {
            this.notifyError(e2);
        } catch (InterruptedException e) { }
    }

    /**
     * Implementations return the finished APK file. They may call notifyProgress while working and
     * can poll cancelled after interrupt.
     */
    protected abstract File download(UpdateInfo updateInfo) throws RuntimeException, InterruptedException;

    private void verifyDownloadedFile(final File file) {
        try {
            boolean valid = true;
            ApkVerifier verifier = this.updater.getVerifier();
            // A null verifier accepts every file; the file's path is read only when a verifier
            // exists.
            if (verifier != null && !verifier.isFileValid(this.updater.getContext(), file.getAbsolutePath(), this.updateInfo)) {
                valid = false;
            }

            if (valid) {
                this.notifyDownloadComplete(file, this.updateInfo);
            } else {
                this.notifyError(new RuntimeException("Downloaded file verification failed"));
            }

        } catch (RuntimeException e) {
            this.notifyError(e);
        }
    }

    private static Handler mainHandler;

    /**
     * Creates the main-looper Handler on first use and reuses it for every later notification from
     * any task.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            // 获取主线程的handler
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void notifyDownloadComplete(final File file, final UpdateInfo updateInfo) {
        if (this.updater.getDownloadListener() == null) {
            return;
        }
        // Checked here so nothing is posted without a listener, and checked again inside the
        // Runnable when it runs on the main thread.
        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getDownloadListener() == null) {
                    return;
                }
                updater.getDownloadListener().onDownloadComplete(file, updateInfo, updater);
            }
        });
    }

    private void notifyAlreadyDownloaded() {
        if (this.updater.getDownloadListener() == null) {
            return;
        }

        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getDownloadListener() == null) {
                    return;
                }
                updater.getDownloadListener().onAlreadyDownloaded();
            }
        });
    }

    /**
     * Called from download on the worker thread. Each call posts one onDownloadProgress to the
     * main thread.
     */
    protected final void notifyProgress(final int progress, final UpdateInfo updateInfo) {
        if (this.updater.getDownloadListener() == null) {
            return;
        }

        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getDownloadListener() == null) {
                    return;
                }
                updater.getDownloadListener().onDownloadProgress(progress, updateInfo, updater);
            }
        });
    }

    private void notifyError(final RuntimeException e) {
        if (this.updater.getDownloadListener() == null) {
            return;
        }

        this.getMainHandler().post(new Runnable() {
            public void run() {
                if (updater.getDownloadListener() == null) {
                    return;
                }
                updater.getDownloadListener().onDownloadError(e);
            }
        });
    }

    public void interrupt() {
        super.interrupt();
        // Also sets cancelled, so a download loop can stop even when it is not blocked in an
        // interruptible call.
        this.cancelled = true;
    }

}
