package com.dalridex.live.result_page;

import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test fixture: a loopback HTTP server that answers the student RPCs a test names with the body it
 * gives (others with 404), records what the app sent, and points the app's RPC client at itself.
 */
public final class RpcAnswers {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();

    public RpcAnswers() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort();
        System.setProperty(RpcService.LOCAL_BACKEND_PROPERTY, url);
        RpcService.init(new RpcConfig.Builder().setBaseUrl(url).build());
    }

    /** Answers POSTs to /api/npy/student/{path} with {"err_no":0,"err_tips":"","data":dataJson}. */
    public RpcAnswers answer(String path, String dataJson) {
        answers.put("/api/npy/student/" + path, "{\"err_no\":0,\"err_tips\":\"\",\"data\":" + dataJson + "}");
        return this;
    }

    /** The paths and bodies the app sent, in order ("path body"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        System.clearProperty(RpcService.LOCAL_BACKEND_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        synchronized (this) {
            requests.add(path + " " + body.toString("UTF-8"));
        }
        String answer = answers.get(path);
        byte[] out = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
