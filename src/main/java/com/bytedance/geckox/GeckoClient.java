/*
 * Checks and downloads resource packages for the configured access keys. checkUpdate and
 * checkUpdateTarget hand doUpdate to the check executor, or to a new thread when none is set.
 * doUpdate reads each channel's active version from disk, check posts those versions and keeps the
 * packages worth taking, and download writes each one into a pending directory that is then
 * renamed to its version directory. Observers plus the per-call listener receive the check, start,
 * per-package and finish callbacks. Every net interceptor sees the check request. Both lists are
 * copy-on-write, so they can change while a run iterates them.
 */
package com.bytedance.geckox;

import android.util.Pair;

import com.bytedance.geckox.gson.GsonProvider;
import com.bytedance.geckox.listener.UpdateListener;
import com.bytedance.geckox.logger.GeckoLogger;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.net.INetWork;
import com.bytedance.geckox.net.NetInterceptor;
import com.bytedance.geckox.utils.ActivationUtils;
import com.bytedance.geckox.utils.FileDeleter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The resource updater client. A check posts the local channel versions to the server; every
 * package the server answers with a newer version is downloaded into
 * resRootDir/accessKey/channel/version and so becomes the channel's active version.
 */
public class GeckoClient {
    private final GeckoConfig config;
    private final List<NetInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<UpdateListener> observers = new CopyOnWriteArrayList<>();

    private GeckoClient(GeckoConfig config) {
        this.config = config;
    }

    public static GeckoClient create(GeckoConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config == null");
        }
        GeckoClient client = new GeckoClient(config);
        // The debug tool, when it is part of the app, records every client.
        try {
            // The tool is looked up by name, so the client works without it on the classpath. Any
            // failure, such as a missing class or method, is only logged and the client is still
            // returned.
            Class<?> tool = Class.forName("com.bytedance.geckox.debugtool.GeckoDebugTool");
            Method debug = tool.getDeclaredMethod("debug", GeckoClient.class, GeckoConfig.class);
            debug.setAccessible(true);
            debug.invoke(null, client, config);
        } catch (Throwable e) {
            GeckoLogger.log("gecko-debug-tag", new Object[]{"debug tool not attached", e});
        }
        return client;
    }

    public GeckoConfig getConfig() {
        return config;
    }

    public void addNetInterceptor(NetInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeNetInterceptor(NetInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    /** Sees the callbacks of every run of this client. */
    public void addUpdateObserver(UpdateListener listener) {
        observers.add(listener);
    }

    public void checkUpdate(final String group, final UpdateListener listener) {
        run(config.getCheckUpdateExecutor(), new Runnable() {
            @Override
            public void run() {
                doUpdate(group, null, listener);
            }
        });
    }

    public void checkUpdateTarget(final Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                                  final UpdateListener listener) {
        run(config.getCheckUpdateExecutor(), new Runnable() {
            @Override
            public void run() {
                doUpdate(null, targets, listener);
            }
        });
    }

    private static void run(Executor executor, Runnable r) {
        if (executor != null) {
            executor.execute(r);
        } else {
            // Without an executor each check gets its own new thread.
            new Thread(r, "gecko-check").start();
        }
    }

    private List<UpdateListener> listeners(UpdateListener listener) {
        // A snapshot taken when the run begins: observers added later miss this run's callbacks,
        // and the per-call listener is called last.
        List<UpdateListener> all = new ArrayList<>(observers);
        if (listener != null) {
            all.add(listener);
        }
        return all;
    }

    /** Channel and active version of every channel directory of each access key. */
    Map<String, List<Pair<String, Long>>> localChannels() {
        Map<String, List<Pair<String, Long>>> map = new HashMap<>();
        String[] keys = config.getLocalAccessKeys();
        // Without local keys the map is empty, so the request reports no local versions.
        if (keys == null) {
            return map;
        }
        for (String key : keys) {
            List<Pair<String, Long>> list = new ArrayList<>();
            File[] channels = new File(config.getResRootDir(), key).listFiles();
            if (channels != null) {
                // A channel counts only when it is a directory with an active version. A key whose
                // directory is missing or cannot be listed still gets an empty list. E.g. root/k1
                // holding c1 (active 5) and a file notes.txt gives k1 -> [(c1, 5)].
                for (File channel : channels) {
                    Long v = ActivationUtils.findActiveVersion(channel);
                    if (channel.isDirectory() && v != null) {
                        list.add(new Pair<>(channel.getName(), v));
                    }
                }
            }
            map.put(key, list);
        }
        return map;
    }

    private void doUpdate(String group, Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                          UpdateListener listener) {
        List<UpdateListener> all = listeners(listener);
        Map<String, List<Pair<String, Long>>> local = localChannels();
        Map<String, List<UpdatePackage>> needUpdate;
        try {
            needUpdate = check(group, targets, local);
        } catch (Throwable e) {
            // A failed check still ends with onUpdateFinish for each listener, after onCheckFail
            // and onUpdateFailed, so a caller waiting for finish is released.
            for (UpdateListener l : all) {
                l.onCheckFail(local, e);
                l.onUpdateFailed(local, e);
                l.onUpdateFinish();
            }
            return;
        }
        for (UpdateListener l : all) {
            l.onCheckSuccess(local, needUpdate);
            l.onUpdateStart(local, needUpdate);
        }
        for (List<UpdatePackage> packages : needUpdate.values()) {
            for (UpdatePackage p : packages) {
                // One package's failure is reported for its channel only, and the loop goes on
                // with the remaining packages.
                try {
                    download(p);
                    for (UpdateListener l : all) {
                        l.onUpdateSuccess(p.getChannel(), p.getVersion());
                    }
                } catch (Throwable e) {
                    for (UpdateListener l : all) {
                        l.onUpdateFail(p.getChannel(), e);
                    }
                }
            }
        }
        // Finish comes once per run, after every package has been tried.
        for (UpdateListener l : all) {
            l.onUpdateFinish();
        }
    }

    private static class CheckResponse {
        int status;
        Data data;

        static class Data {
            Map<String, List<UpdatePackage>> packages;
        }
    }

    private Map<String, List<UpdatePackage>> check(String group,
                                                   Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                                                   Map<String, List<Pair<String, Long>>> local) throws Exception {
        // Checked before the request is built, so a missing net stack fails the check and reaches
        // onCheckFail.
        INetWork net = config.getNetStack();
        if (net == null) {
            throw new IllegalStateException("no net stack");
        }
        CheckRequestBodyModel body = new CheckRequestBodyModel();
        body.appId = config.getAppId();
        body.appVersion = config.getAppVersion();
        body.deviceId = config.getDeviceId();
        body.region = config.getRegion();
        body.targetChannels = targets;
        body.local = new HashMap<>();
        // Pairs are flattened into channel -> version maps per key; the same maps are used below
        // to compare the server's versions.
        for (Map.Entry<String, List<Pair<String, Long>>> e : local.entrySet()) {
            Map<String, Long> channels = new HashMap<>();
            for (Pair<String, Long> p : e.getValue()) {
                channels.put(p.first, p.second);
            }
            body.local.put(e.getKey(), channels);
        }
        // A null group leaves out the query; checkUpdateTarget always passes null here.
        String url = "https://" + config.getHost() + "/gecko/server/v3/package"
                + (group == null ? "" : "?group=" + group);
        String json = GsonProvider.getInstance().getGson().toJson(body);
        long start = System.currentTimeMillis();
        INetWork.Response response = null;
        Throwable error = null;
        // The finally reports to interceptors on both outcomes: with a null response and the error
        // when doPost threw, or with the non-200 response and the exception made from it.
        try {
            response = net.doPost(url, json);
            if (response == null || response.code != 200) {
                throw new IllegalStateException("check failed: " + (response == null ? "no response" : response.code));
            }
        } catch (Exception e) {
            error = e;
            throw e;
        } finally {
            for (NetInterceptor i : interceptors) {
                i.onRequest(url, "POST", json, start, System.currentTimeMillis(), response, error);
            }
        }
        // Status 0 is the only accepted status; any other, or an empty body, fails the check.
        CheckResponse parsed = GsonProvider.getInstance().getGson().fromJson(response.body, CheckResponse.class);
        if (parsed == null || parsed.status != 0) {
            throw new IllegalStateException("check status " + (parsed == null ? "empty" : parsed.status));
        }
        Map<String, List<UpdatePackage>> needUpdate = new HashMap<>();
        if (parsed.data != null && parsed.data.packages != null) {
            for (Map.Entry<String, List<UpdatePackage>> e : parsed.data.packages.entrySet()) {
                List<UpdatePackage> list = new ArrayList<>();
                Map<String, Long> localVersions = body.local.get(e.getKey());
                for (UpdatePackage p : e.getValue()) {
                    // E.g. with local c1 = 5 on a plain check, server version 6 is kept while 5
                    // and 4 are dropped. A channel with no local version is kept whatever its
                    // version.
                    Long have = localVersions == null ? null : localVersions.get(p.getChannel());
                    // A targeted check takes the asked version even when it is older.
                    if (have == null || p.getVersion() > have || targets != null) {
                        // The access key is set here because download builds the directory path
                        // from it.
                        p.setAccessKey(e.getKey());
                        list.add(p);
                    }
                }
                // Each key in the answer gets an entry, possibly an empty list.
                needUpdate.put(e.getKey(), list);
            }
        }
        return needUpdate;
    }

    private void download(UpdatePackage p) throws Exception {
        // Access key and channel become path parts under the root, so ".", ".." and names holding
        // a separator are refused before any directory is made.
        if (!isPlainName(p.getAccessKey()) || !isPlainName(p.getChannel())) {
            throw new IllegalStateException("invalid access key or channel: " + p.getAccessKey() + "/" + p.getChannel());
        }
        File channelDir = new File(new File(config.getResRootDir(), p.getAccessKey()), p.getChannel());
        File pending = new File(channelDir, p.getVersion() + ActivationUtils.PENDING_SUFFIX);
        // An earlier attempt's pending directory is deleted first, since mkdirs returns false for
        // a directory that already exists and would fail the package.
        FileDeleter.delete(pending);
        if (!pending.mkdirs()) {
            throw new IllegalStateException("cannot create " + pending);
        }
        // The file takes the URL's last path segment, e.g. a URL ending in /pkg.zip gives pkg.zip;
        // a null URL gives res.
        String name = p.getUrl() == null ? "res" : p.getUrl().substring(p.getUrl().lastIndexOf('/') + 1);
        config.getNetStack().downloadFile(p.getUrl(), new File(pending, name));
        File target = new File(channelDir, String.valueOf(p.getVersion()));
        // An existing directory of the same version is removed before the rename. The rename is
        // the last step, so an interrupted download leaves only the pending directory and no
        // version directory.
        FileDeleter.delete(target);
        if (!pending.renameTo(target)) {
            throw new IllegalStateException("cannot activate " + target);
        }
    }

    private static boolean isPlainName(String name) {
        return name != null && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }
}
