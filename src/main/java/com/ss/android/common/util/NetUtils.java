package com.ss.android.common.util;

import com.bytedance.common.utility.NetworkClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Requests that carry a byte body, sent through the app's network client.
 */
public class NetUtils {

    /**
     * Method 0 is a GET (the body is not sent); any other posts the body, compressed as asked
     * (with its Content-Encoding header), under the given content type. Returns the answer's text.
     */
    public static String executeRequest(int method, String url, byte[] body, NetworkClient.CompressType compress,
            String contentType) throws Exception {
        Map<String, String> headers = new HashMap<>();
        if (method == 0) {
            return NetworkClient.getDefault().get(url, headers, new NetworkClient.ReqContext());
        }
        if (compress == NetworkClient.CompressType.GZIP) {
            body = compress(body, true);
            headers.put("Content-Encoding", "gzip");
        } else if (compress == NetworkClient.CompressType.DEFLATER) {
            body = compress(body, false);
            headers.put("Content-Encoding", "deflate");
        }
        headers.put("Content-Type", contentType);
        return NetworkClient.getDefault().post(url, body, headers, new NetworkClient.ReqContext());
    }

    private static byte[] compress(byte[] body, boolean gzip) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream out = gzip ? new GZIPOutputStream(bytes) : new DeflaterOutputStream(bytes)) {
            out.write(body == null ? new byte[0] : body);
        }
        return bytes.toByteArray();
    }
}
