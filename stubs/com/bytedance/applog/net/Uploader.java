// Stand-in for the app-log SDK's uploader: posts the header as JSON to the URL through the base
// library's network client (the app's network stand-in) and keeps each request and whether the
// server answered.
package com.bytedance.applog.net;

import com.bytedance.common.utility.NetworkClient;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class Uploader {
    /** One upload: where it went, what it carried and whether an answer came back. */
    public static final class Request {
        public final String url;
        public final JSONObject header;
        public final boolean answered;

        Request(String url, JSONObject header, boolean answered) {
            this.url = url;
            this.header = header;
            this.answered = answered;
        }
    }

    private static final List<Request> REQUESTS = new CopyOnWriteArrayList<>();

    private Uploader() {
    }

    public static boolean upload(String url, JSONObject header) {
        boolean answered = false;
        try {
            String response = NetworkClient.getDefault().post(url,
                    header.toString().getBytes(StandardCharsets.UTF_8),
                    Collections.singletonMap("Content-Type", "application/json"),
                    new NetworkClient.ReqContext());
            answered = response != null;
        } catch (Exception e) {
            com.bytedance.applog.util.Logger2.log(e);
        }
        REQUESTS.add(new Request(url, header, answered));
        return answered;
    }

    public static List<Request> getRequests() {
        return Collections.unmodifiableList(REQUESTS);
    }
}
