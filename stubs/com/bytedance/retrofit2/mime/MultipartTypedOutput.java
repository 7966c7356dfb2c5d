// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.mime): a multipart/form-data body,
// one part per name in the order added.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MultipartTypedOutput implements TypedOutput {
    private final Map<String, TypedOutput> parts = new LinkedHashMap<>();
    private final String boundary = UUID.randomUUID().toString();

    /**
     * A repeated name overwrites its earlier part, unlike Retrofit, which keeps both.
     */
    public void addPart(String name, TypedOutput body) { parts.put(name, body); }

    @Override public String fileName() { return null; }

    @Override public String mimeType() { return "multipart/form-data; boundary=" + boundary; }

    /**
     * Always -1; Retrofit totals the parts' lengths when all are known.
     */
    @Override public long length() { return -1; }

    @Override public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, TypedOutput> part : parts.entrySet()) {
            TypedOutput body = part.getValue();
            String disposition = "form-data; name=\"" + part.getKey() + "\""
                    + (body.fileName() == null ? "" : "; filename=\"" + body.fileName() + "\"");
            write(out, "--" + boundary + "\r\nContent-Disposition: " + disposition
                    + "\r\nContent-Type: " + body.mimeType() + "\r\n\r\n");
            body.writeTo(out);
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
