// Stand-in for the downloader SDK (socialbase downloader): one worker thread fetches each task's url (then its
// backup urls, with retries) over HTTP into savePath/name and reports to the task's listeners on the main thread.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Downloader {
    private static volatile Downloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, queue);
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    private static final class Task implements Runnable {
        final DownloadInfo info;
        final IRetryDelayTimeCalculator calculator;
        final List<HttpHeader> headers;
        final List<IDownloadListener> listeners = new CopyOnWriteArrayList<>();
        final Downloader owner;
        volatile boolean paused;
        volatile boolean canceled;
        volatile boolean running;

        Task(Downloader owner, DownloadTask task) {
            this.owner = owner;
            this.info = task.info;
            this.calculator = task.retryDelayTimeCalculator;
            if (task.mainThreadListener != null) listeners.add(task.mainThreadListener);
            // Sub-thread listeners share this list, so they are called on the main thread too,
            // where the SDK calls them off it.
            listeners.addAll(task.subThreadListeners);
            headers = task.extraHeaders;
        }

        @Override
        public void run() {
            if (canceled || paused) return;
            running = true;
            long start = SystemClock.uptimeMillis();
            owner.post(this, l -> l.onPrepare(info));
            owner.post(this, l -> l.onStart(info));
            owner.post(this, l -> l.onFirstStart(info));
            List<String> urls = new ArrayList<>();
            urls.add(info.getUrl());
            urls.addAll(info.getBackUpUrls());
            BaseException last = null;
            for (int u = 0; u < urls.size() && !canceled && !paused; u++) {
                setBackupIndex(u - 1);
                for (int attempt = 0; attempt <= info.getRetryCount() && !canceled && !paused; attempt++) {
                    try {
                        fetch(urls.get(u));
                        info_setTime(SystemClock.uptimeMillis() - start);
                        running = false;
                        owner.tasks.remove(info.getId());
                        owner.post(this, l -> l.onFirstSuccess(info));
                        owner.post(this, l -> l.onSuccessed(info));
                        return;
                    } catch (BaseException e) {
                        last = e;
                        final BaseException error = e;
                        if (attempt < info.getRetryCount()) {
                            setRetry(attempt + 1);
                            if (info.isNeedRetryDelay() && calculator != null) {
                                owner.post(this, l -> l.onRetryDelay(info, error));
                                SystemClock.sleep(calculator.calculateRetryDelayTime(attempt, info.getRetryCount()));
                            }
                            owner.post(this, l -> l.onRetry(info, error));
                        }
                    }
                }
            }
            running = false;
            if (paused) {
                owner.post(this, l -> l.onPause(info));
                return;
            }
            owner.tasks.remove(info.getId());
            if (canceled) {
                owner.post(this, l -> l.onCanceled(info));
                return;
            }
            final BaseException error = last;
            owner.post(this, l -> l.onFailed(info, error));
        }

        private void fetch(String url) throws BaseException {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                for (HttpHeader header : headers) connection.setRequestProperty(header.getName(), header.getValue());
                int code = connection.getResponseCode();
                if (code / 100 != 2) throw new BaseException(code, "http status " + code);
                File dir = new File(info.getSavePath());
                if (!dir.exists() && !dir.mkdirs()) throw new BaseException(1002, "cannot create " + dir);
                File target = new File(info.getTargetFilePath());
                File temp = new File(dir, info.getName() + ".tmp");
                setBytes(0, connection.getContentLengthLong());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    long cur = 0;
                    while ((n = in.read(buffer)) > 0) {
                        if (canceled || paused) throw new BaseException(1003, "stopped");
                        out.write(buffer, 0, n);
                        cur += n;
                        setBytes(cur, Math.max(info.getTotalBytes(), cur));
                        owner.post(this, l -> l.onProgress(info));
                    }
                }
                if (target.exists()) target.delete();
                if (!temp.renameTo(target)) throw new BaseException(1004, "cannot move to " + target);
            } catch (BaseException e) {
                throw e;
            } catch (Exception e) {
                throw new BaseException(1000, e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void setBytes(long cur, long total) { info.setBytes(cur, total); }
        private void setRetry(int time) { info.setCurRetryTime(time); }
        private void setBackupIndex(int index) { info.setCurBackUpUrlIndex(index); }
        private void info_setTime(long time) { info.setDownloadTime(time); }
    }

    private interface Call {
        void on(IDownloadListener listener);
    }

    private void post(Task task, Call call) {
        mainHandler.post(() -> {
            for (IDownloadListener listener : task.listeners) call.on(listener);
        });
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) instance = new Downloader();
            }
        }
        return instance;
    }

    public static DownloadTask with(Context context) {
        return new DownloadTask(context);
    }

    /** The same url and save path always give the same id. */
    public int getDownloadId(String url, String savePath) {
        return (url + "|" + savePath).hashCode();
    }

    public int enqueue(DownloadTask downloadTask) {
        DownloadInfo info = downloadTask.info;
        int id = getDownloadId(info.getUrl(), info.getSavePath());
        info.setId(id);
        Task existing = tasks.get(id);
        if (existing != null) {
            if (downloadTask.mainThreadListener != null) existing.listeners.add(downloadTask.mainThreadListener);
            return id;
        }
        Task task = new Task(this, downloadTask);
        tasks.put(id, task);
        if (downloadTask.enqueueType == EnqueueType.ENQUEUE_HEAD) {
            queue.offerFirst(task);
            executor.prestartCoreThread();
        } else {
            executor.execute(task);
        }
        return id;
    }

    public boolean isDownloading(int id) {
        Task task = tasks.get(id);
        return task != null && !task.paused && !task.canceled;
    }

    public void addMainThreadListener(int id, IDownloadListener listener) {
        Task task = tasks.get(id);
        if (task != null && listener != null) task.listeners.add(listener);
    }

    public void pause(int id) {
        Task task = tasks.get(id);
        if (task == null) return;
        task.paused = true;
        if (queue.remove(task)) post(task, l -> l.onPause(task.info));
    }

    public void resume(int id) {
        Task task = tasks.get(id);
        if (task == null || !task.paused) return;
        task.paused = false;
        if (!task.running) executor.execute(task);
    }

    /** Cancels the task as cancel(id) does; no file of an unfinished task was moved to its target. */
    public void cancel(int id, boolean clearData) {
        // clearData is ignored here; the SDK also deletes the task's downloaded data when it is
        // true.
        cancel(id);
    }

    public void cancel(int id) {
        Task task = tasks.get(id);
        if (task == null) return;
        task.canceled = true;
        if (queue.remove(task)) {
            tasks.remove(id);
            post(task, l -> l.onCanceled(task.info));
        }
    }
}
