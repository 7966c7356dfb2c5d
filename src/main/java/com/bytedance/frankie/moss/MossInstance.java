/*
 * Runs one patch pass on a new thread. The listener gets onStart, then for each info from the
 * provider either onFailure code 1 when no URL gave a matching file, or onComplete with the
 * outcome PatchExecutor left on the Patch. Any throwable ends the whole pass with onFailure code
 * 2. The running flag is set in start and cleared in finally, so isRunning reads false again
 * however the pass ends; active is only stored for callers.
 */
package com.bytedance.frankie.moss;

import android.content.Context;

import com.bytedance.frankie.moss.model.MossFetchInfo;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * One patch run: on its own thread it downloads each patch (first URL that answers), checks its
 * md5, stores it under the app's files and applies it; the listener hears the start, each patch's
 * result and failures.
 */
public class MossInstance {
    private final Context context;
    private final FetchInfoProvider fetchInfoProvider;
    private final MossClientBuilder clientBuilder;
    private final MossListener listener;
    private final String processName;
    /**
     * Volatile because the patch thread writes it while other threads read it through isRunning.
     */
    private volatile boolean running;
    private volatile boolean active;

    private MossInstance(MossBuilder builder) {
        context = builder.context;
        fetchInfoProvider = builder.fetchInfoProvider;
        clientBuilder = builder.clientBuilder;
        listener = builder.listener;
        processName = builder.processName;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        // Set before the thread starts, so a caller checking isRunning right after start already
        // sees true.
        running = true;
        new Thread(this::runPatches, "moss-" + processName).start();
    }

    private void runPatches() {
        try {
            listener.onStart(processName);
            OkHttpClient client = clientBuilder.build();
            for (MossFetchInfo info : fetchInfoProvider.getFetchInfos()) {
                File file = download(client, info);
                // A failed download skips only this patch; the loop goes on with the next info.
                if (file == null) {
                    listener.onFailure(1, "download failed: " + info.getMd5());
                    continue;
                }
                Patch patch = new Patch();
                patch.setName(info.getMd5());
                patch.setMd5(info.getMd5());
                patch.setLocalPath(file.getAbsolutePath());
                PatchExecutor.apply(patch);
                // The success flag is read back from the Patch after apply returns.
                listener.onComplete(patch.isAppliedSuccess(), patch);
            }
        } catch (Throwable t) {
            // A throw from the provider, the client builder or download lands here and stops the
            // remaining patches; String.valueOf turns a null message into the text "null".
            listener.onFailure(2, String.valueOf(t.getMessage()));
        } finally {
            running = false;
        }
    }

    /** Null when no URL gives a file of the expected md5. */
    private File download(OkHttpClient client, MossFetchInfo info) throws Exception {
        // The URL field holds an encoded JSON array of candidate URLs, tried in order. A malformed
        // array throws out of download and so ends the whole pass, not just this patch.
        JSONArray urls = new JSONArray(URLDecoder.decode(info.getUrl(), "UTF-8"));
        File dir = new File(context.getFilesDir(), "frankie");
        dir.mkdirs();
        for (int i = 0; i < urls.length(); i++) {
            // Each response is closed by try-with-resources, and any exception for one URL is
            // swallowed so the next URL is tried.
            try (Response response = client.newCall(new Request.Builder().url(urls.getString(i)).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    continue;
                }
                byte[] bytes = response.body().bytes();
                // The body is hashed in memory before anything is written, so a body with the
                // wrong md5 never reaches the file.
                if (!md5(bytes).equalsIgnoreCase(info.getMd5())) {
                    continue;
                }
                File file = new File(dir, info.getMd5() + ".jar");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                return file;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two lowercase hex digits (a byte of -1 gives "ff"),
        // giving 32 characters; the caller compares them ignoring case.
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * build copies the fields without checking them; a null provider or client builder only shows
     * on the patch thread, as onFailure code 2.
     */
    public static class MossBuilder {
        private final Context context;
        private FetchInfoProvider fetchInfoProvider;
        private MossClientBuilder clientBuilder;
        private MossListener listener;
        private String processName;

        public MossBuilder(Context context) {
            this.context = context;
        }

        public MossBuilder setFetchInfoProvider(FetchInfoProvider provider) {
            this.fetchInfoProvider = provider;
            return this;
        }

        public MossBuilder setClientBuilder(MossClientBuilder builder) {
            this.clientBuilder = builder;
            return this;
        }

        public MossBuilder setListener(MossListener listener) {
            this.listener = listener;
            return this;
        }

        public MossBuilder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public MossInstance build() {
            return new MossInstance(this);
        }
    }
}
