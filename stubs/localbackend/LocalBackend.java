// Stand-in for the app's own backend on this machine: an HTTP server on the loopback interface
// that answers the student RPCs (paths of StudentApi) from its own state and from what the app
// sends. startAndPoint() starts it and points the app's RPC client at it.
package localbackend;

import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBackend {
    /** err_no of a request the backend refuses. */
    public static final int ERR_INVALID_PARAM = 10001;
    public static final int ERR_NOT_FOUND = 10002;

    private static final String STUDENT = "/api/npy/student/";

    private final HttpServer server;
    private final JsonObject user = new JsonObject();
    private final Map<String, JsonObject> pendants = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private long rewardBalance = 30;

    public LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        user.addProperty("nick_name", "");
        user.addProperty("birthday", 0);
        user.addProperty("gender", 0);
        user.addProperty("avatar", "");
        user.addProperty("grade", 0);
        user.addProperty("user_type", 1);
        user.addProperty("is_new", 1);
        user.addProperty("is_complete", 0);
        user.addProperty("student_id", "1001");
        addPendant("p1", "Star", 1, 1);
        addPendant("p2", "Moon", 1, 1);
        addPendant("p3", "Sun", 1, 2);
    }

    private void addPendant(String id, String name, int category, int userStatus) {
        JsonObject p = new JsonObject();
        p.addProperty("pendant_id", id);
        p.addProperty("name", name);
        p.addProperty("icon", "");
        p.addProperty("user_status", userStatus);
        p.addProperty("equip_status", 0);
        p.addProperty("category", category);
        pendants.put(id, p);
    }

    /** Starts the server and sets it as the base URL of the app's RPC client. */
    public static LocalBackend startAndPoint() throws IOException {
        LocalBackend backend = new LocalBackend();
        backend.server.start();
        RpcService.init(new RpcConfig.Builder().setBaseUrl(backend.url()).build());
        return backend;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Events the app reported, in order. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(read(exchange.getRequestBody()));
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, body);
        }
        if (answer == null) {
            send(exchange, 404, "{}");
        } else {
            answer.addProperty("ts", System.currentTimeMillis() / 1000);
            send(exchange, 200, answer.toString());
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case STUDENT + "user/v1/get_info/":
                return ok(user.deepCopy());
            case STUDENT + "user/v1/update_info/":
                return updateInfo(req);
            case STUDENT + "pendant/v1/get_pendant_list/":
                return pendantList(req);
            case STUDENT + "pendant/v1/update_pendant/":
                return updatePendant(req);
            case STUDENT + "misc/v1/report_event/":
                events.add(req);
                return ok(null);
            default:
                return null;
        }
    }

    private JsonObject updateInfo(JsonObject req) {
        if (req.has("nick_name") && req.get("nick_name").getAsString().trim().isEmpty()) {
            return error(ERR_INVALID_PARAM, "nick_name is empty");
        }
        if (req.has("grade") && (req.get("grade").getAsInt() < 0 || req.get("grade").getAsInt() > 12)) {
            return error(ERR_INVALID_PARAM, "grade out of range");
        }
        for (String key : new String[]{"nick_name", "avatar"}) {
            if (req.has(key)) user.add(key, req.get(key));
        }
        // Numbers left at 0 by the app were not given.
        for (String key : new String[]{"birthday", "gender", "grade"}) {
            if (req.has(key) && req.get(key).getAsLong() != 0) user.add(key, req.get(key));
        }
        boolean complete = !user.get("nick_name").getAsString().isEmpty() && user.get("grade").getAsInt() > 0;
        user.addProperty("is_complete", complete ? 1 : 0);
        user.addProperty("is_new", 0);
        return ok(null);
    }

    private JsonObject pendantList(JsonObject req) {
        int status = req.has("status") ? req.get("status").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonObject p : pendants.values()) {
            if (status == 0 || p.get("user_status").getAsInt() == status) list.add(p.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("pendant_list", list);
        data.addProperty("reward_count_balance", rewardBalance);
        return ok(data);
    }

    private JsonObject updatePendant(JsonObject req) {
        String id = req.has("pendant_id") ? req.get("pendant_id").getAsString() : "";
        JsonObject p = pendants.get(id);
        if (p == null) return error(ERR_NOT_FOUND, "no pendant " + id);
        if (p.get("user_status").getAsInt() != 1) return error(ERR_INVALID_PARAM, "pendant " + id + " not owned");
        int equip = req.has("equip_status") ? req.get("equip_status").getAsInt() : 0;
        if (equip == 1) {
            // One equipped pendant per category.
            for (JsonObject other : pendants.values()) {
                if (other.get("category").equals(p.get("category"))) other.addProperty("equip_status", 0);
            }
        }
        p.addProperty("equip_status", equip);
        return ok(new JsonObject());
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", 0);
        o.addProperty("err_tips", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject error(int errNo, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("err_tips", tips);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String s = out.toString("UTF-8");
        return s.isEmpty() ? "{}" : s;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
