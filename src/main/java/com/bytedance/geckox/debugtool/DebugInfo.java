/*
 * Wraps one GeckoClient and its config for the debug tool. addInterceptor puts the shared
 * NetInterceptor on the client, and removeInterceptor takes it off. The interceptor copies each
 * request's url, method, body, timing, response and error into a NetSession. It writes that as
 * UTF-8 JSON, using the shared Gson, into the directory that SessionDirectory gives. Detail keeps
 * the config's two key arrays as lists.
 */
package com.bytedance.geckox.debugtool;

import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.debugtool.data.NetSession;
import com.bytedance.geckox.debugtool.storage.SessionDirectory;
import com.bytedance.geckox.gson.GsonProvider;
import com.bytedance.geckox.net.INetWork;
import com.bytedance.geckox.net.NetInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * One client known to the debug tool. While intercepting, each of its requests is written as a
 * NetSession file into the session directory, named by its start time (raised by one while that
 * name is taken).
 */
public class DebugInfo {
    private final GeckoClient client;
    private final GeckoConfig config;
    private final Detail detail;
    /**
     * Mirrors only the last add or remove call; it is never read back from the client.
     */
    private boolean intercepting;

    private final NetInterceptor interceptor = new NetInterceptor() {
        @Override
        public void onRequest(String url, String method, String requestBody, long startTime, long endTime,
                              INetWork.Response response, Throwable error) {
            NetSession session = new NetSession();
            session.url = url;
            session.method = method;
            session.requestBody = requestBody;
            session.startTime = startTime;
            session.endTime = endTime;
            // When response is null, session.response stays null and only errorMsg carries the
            // outcome.
            if (response != null) {
                session.response = new NetSession.Response();
                session.response.code = response.code;
                session.response.body = response.body;
            }
            // String.valueOf turns a null message into the text "null", so errorMsg is non-null
            // whenever an error was passed.
            session.errorMsg = error == null ? null : String.valueOf(error.getMessage());
            File dir = SessionDirectory.getSessionDir(config.getContext());
            // The mkdirs result is ignored; if the directory is missing, createNewFile throws and
            // the catch below prints it.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(newSessionFile(dir, startTime))) {
                out.write(GsonProvider.getInstance().getGson().toJson(session).getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static File newSessionFile(File dir, long startTime) throws IOException {
        long name = startTime;
        File file = new File(dir, name + ".json");
        // createNewFile fails when the name exists, so two sessions with startTime 100 end up as
        // 100.json and 101.json.
        while (!file.createNewFile()) {
            name++;
            file = new File(dir, name + ".json");
        }
        return file;
    }

    public DebugInfo(GeckoClient client, GeckoConfig config) {
        this.client = client;
        this.config = config;
        this.detail = new Detail(config);
    }

    public GeckoConfig getConfig() {
        return config;
    }

    public Detail getDetail() {
        return detail;
    }

    public boolean isIntercepting() {
        return intercepting;
    }

    public void addInterceptor() {
        client.addNetInterceptor(interceptor);
        intercepting = true;
    }

    public void removeInterceptor() {
        client.removeNetInterceptor(interceptor);
        intercepting = false;
    }

    public static class Detail {
        private final List<String> accessKeys;
        private final List<String> localAccessKeys;

        Detail(GeckoConfig config) {
            // Null arrays stay null rather than becoming empty lists; Arrays.asList gives
            // fixed-size lists.
            accessKeys = config.getAccessKeys() == null ? null : Arrays.asList(config.getAccessKeys());
            localAccessKeys = config.getLocalAccessKeys() == null ? null : Arrays.asList(config.getLocalAccessKeys());
        }

        public List<String> getAccessKeys() {
            return accessKeys;
        }

        public List<String> getLocalAccessKeys() {
            return localAccessKeys;
        }
    }
}
