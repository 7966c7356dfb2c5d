// Stand-in for the card platform's developer service on this machine: the group meta
// (/api/card/group_meta, /api/card/card_meta) and the group packages (/pkg/<group>.zip) that the
// classroom's cards load. Each published group's package is a zip of its config.json and one plain
// template a card, made here; the meta names the package's address and MD5.
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CardPlatform implements HttpHandler {
    private final String base;
    /** Published cards: group id, then card id and the card's template. */
    private final Map<String, Map<String, String>> groups = new LinkedHashMap<>();

    CardPlatform(String base) {
        this.base = base;
        // The cards the classroom's screens open: the help card, the text answer card (also under
        // the id the live room's text answer names), the red envelope card and the card container.
        publish("feedback_ui_330", "lc06a2e1bf10484913", "Help");
        publish("sale_card", "lcec290b34fbb33f34", "Text answer");
        publish("sale_card", "YOUR_CARD_ID", "Text answer");
        publish("npy_envelope", "lc28c4cfd93fe3ab55", "Red envelope");
        publish("card_container", "lc3921de3c2e2d2627", "Cards");
    }

    void register(HttpServer server) {
        server.createContext("/api/card/", this);
        server.createContext("/pkg/", this);
    }

    /** Publishes a card in a group; its template is a plain page that shows the title. */
    public synchronized void publish(String groupId, String cardId, String title) {
        groups.computeIfAbsent(groupId, g -> new LinkedHashMap<>()).put(cardId,
                "<page><text>" + title + "</text></page>");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        synchronized (this) {
            if (path.equals("/api/card/group_meta")) {
                Map<String, String> cards = groups.get(query.getOrDefault("groupid", ""));
                send(exchange, "application/json", (cards == null ? refused() : ok(meta(query.get("groupid")))).toString()
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/api/card/card_meta")) {
                send(exchange, "application/json", cardMeta(query.getOrDefault("card_info", "{}")).toString()
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/pkg/") && path.endsWith(".zip")) {
                String groupId = path.substring("/pkg/".length(), path.length() - ".zip".length());
                if (groups.containsKey(groupId)) {
                    send(exchange, "application/zip", pkg(groupId));
                    return;
                }
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private JsonObject meta(String groupId) {
        JsonObject data = new JsonObject();
        JsonArray paths = new JsonArray();
        paths.add(base + "/pkg/" + groupId + ".zip");
        data.add("pkg_paths", paths);
        data.addProperty("pkg_md5", md5(pkg(groupId)));
        data.addProperty("verify_url", "");
        data.addProperty("inner_developer", 0);
        return data;
    }

    /** A single card: its own package, the group that publishes it. */
    private JsonObject cardMeta(String cardInfo) {
        JsonObject info = new JsonObject();
        for (String cardId : JsonParser.parseString(cardInfo).getAsJsonObject().keySet()) {
            for (Map.Entry<String, Map<String, String>> g : groups.entrySet()) {
                if (g.getValue().containsKey(cardId)) info.add(cardId, meta(g.getKey()));
            }
            if (!info.has(cardId)) return refused();
        }
        JsonObject data = new JsonObject();
        data.add("card_info", info);
        data.addProperty("verify_url", "");
        return ok(data);
    }

    /** The group's package: "<group>/config.json" and "<group>/<card>/template.js" for each card. */
    private byte[] pkg(String groupId) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonArray cards = new JsonArray();
            for (Map.Entry<String, String> card : groups.get(groupId).entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", card.getKey());
                c.addProperty("version", "1");
                c.addProperty("path", card.getKey() + "/template.js");
                c.addProperty("fetch_res", false);
                cards.add(c);
                entry(zip, groupId + "/" + card.getKey() + "/template.js", card.getValue());
            }
            JsonObject config = new JsonObject();
            config.addProperty("version", "1");
            config.add("cards", cards);
            entry(zip, groupId + "/config.json", config.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(0);
        zip.putNextEntry(e);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return o;
    }

    private static JsonObject refused() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "no such card");
        return o;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String field : raw.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
