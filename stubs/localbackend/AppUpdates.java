// The local backend as the app's update server (GET /check_version/v6/; the update check's host is
// pointed at this machine like the app's other hosts): the newest release published for Android
// that is newer than the version the app runs, else an empty answer; each release's package (a zip
// holding the release's record) at its download address, with its md5 in the offer.
package localbackend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppUpdates {
    static final String PATH = "/check_version/v6/";
    /** Where a release is published by hand: POST {"version_code":N,"version_name":..,"whats_new":..,"force":0|1}. */
    static final String CONSOLE = "/local/release/";

    private final LocalBackend backend;
    private final List<JsonObject> releases = new ArrayList<>();
    /** Each release's package, by its download path. */
    private final Map<String, byte[]> packages = new HashMap<>();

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
        String path = "/download/app-" + versionCode + ".apk";
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("release.json"));
            zip.write(r.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        packages.put(path, apk.toByteArray());
        r.addProperty("download_url", backend.url() + path);
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(apk.toByteArray())) md5.append(String.format("%02x", b));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        r.addProperty("md5", md5.toString());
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

    /** The package of a published release at its download path, else null. */
    byte[] apk(String path) {
        return packages.get(path);
    }
}
