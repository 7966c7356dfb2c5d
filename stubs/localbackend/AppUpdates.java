// The local backend as the app's update server (GET /check_version/v6/; the update check's host is
// pointed at this machine like the app's other hosts): the newest release published for Android
// that is newer than the version the app runs, else an empty answer.
package localbackend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AppUpdates {
    static final String PATH = "/check_version/v6/";

    private final LocalBackend backend;
    private final List<JsonObject> releases = new ArrayList<>();

    AppUpdates(LocalBackend backend) {
        this.backend = backend;
    }

    void publish(int versionCode, String versionName, String whatsNew, boolean force) {
        JsonObject r = new JsonObject();
        r.addProperty("tip_version_code", versionCode);
        r.addProperty("tip_version_name", versionName);
        r.addProperty("title", "Version " + versionName);
        r.addProperty("whats_new", whatsNew);
        r.addProperty("force_update", force ? 1 : 0);
        r.addProperty("download_url", backend.url() + "/download/app-" + versionCode + ".apk");
        r.addProperty("md5", "");
        releases.add(r);
    }

    /** The answer to a check (its query), or null for a check without the platform or the running version. */
    String check(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String field : (query == null ? "" : query).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
        }
        String running = params.getOrDefault("update_version_code", "");
        if (!"android".equals(params.get("device_platform")) || !running.matches("\\d{1,9}")) return null;
        JsonObject newest = null;
        for (JsonObject r : releases) {
            int code = r.get("tip_version_code").getAsInt();
            if (code > Integer.parseInt(running) && (newest == null || code > newest.get("tip_version_code").getAsInt())) newest = r;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", newest == null ? new JsonObject() : newest.deepCopy());
        return answer.toString();
    }
}
